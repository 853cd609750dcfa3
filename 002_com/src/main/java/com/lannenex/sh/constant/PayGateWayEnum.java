/*
 * Lists payment gateways whose codes equal their names; of() returns the constant for an exact
 * name, or null otherwise.
 */
package com.lannenex.sh.constant;

public enum PayGateWayEnum {

	adyen("adyen"), 
	worldpay("worldpay"),;
	
	private String code;
	
	private PayGateWayEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static PayGateWayEnum of(String code) {
		try {
			return PayGateWayEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
}
