/*
 * Lists agent payment kinds whose codes equal their constant names; of() returns the constant for
 * an exact name, or null when the name is null or unknown.
 */
package com.lannenex.sh.constant;

public enum AgentPaymentEnum {

	balance("balance"), voucher("voucher");
	
	private String code;
	
	private AgentPaymentEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static AgentPaymentEnum of(String code) {
		try {
			return AgentPaymentEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
	
}
