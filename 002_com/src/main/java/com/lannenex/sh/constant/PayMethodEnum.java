/*
 * Lists payment methods, each with a code equal to its constant name, so code() and name() agree.
 * of() looks up by that name and returns null for null or any unmatched text.
 */
package com.lannenex.sh.constant;

public enum PayMethodEnum {

	cash("cash"), 

	/**
	 * bank card
	 */
	creditcard("creditcard"), 
	debitcard("debitcard"), 
	wechat("wechat"), //old online wechat
	alipay("alipay"), //old online alipay
	
	commission("commission"),
	voucher("voucher"),
	balance("balance");
	
	private String code;
	
	private PayMethodEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static PayMethodEnum of(String code) {
		try {
			return PayMethodEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
	
	
}
