/*
 * Gives each order-number kind a one-letter code. Every letter is distinct, so a single letter
 * identifies exactly one kind.
 */
package com.lannenex.sh.constant;

public enum OrderNoTypeEnum {

	ORDER("O"),
	REFUND("R"),
	ENDORSE("E"),
	GROUP("G"),
	PAYMENT("P"),
	COMMISSION("C"),
	AGENTRECHARGE("A"),
	CREDIT("D"),
	IROP("I"),
	GUARANTEE("T"), //担保费
	ABDELIVERY("S"); //AB送
	
	private String code;
	
	private OrderNoTypeEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
}
