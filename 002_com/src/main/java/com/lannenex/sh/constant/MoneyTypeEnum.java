/*
 * Lists money kinds whose codes equal their names; of() returns the constant for an exact name, or
 * null otherwise.
 */
package com.lannenex.sh.constant;

public enum MoneyTypeEnum {

	cash("cash"), voucher("voucher"), commission("commission");
	
	private String code;
	
	private MoneyTypeEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static MoneyTypeEnum of(String code) {
		try {
			return MoneyTypeEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
	
}
