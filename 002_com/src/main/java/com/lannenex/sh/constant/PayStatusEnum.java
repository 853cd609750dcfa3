/*
 * Lists payment statuses, each with an upper-case code such as SENT_FOR_REFUND. of() matches the
 * constant name, not the code, so of("SUCCESS") gives null while of("success") gives success.
 */
package com.lannenex.sh.constant;

public enum PayStatusEnum {

	authorised("AUTHORISED"),//授权成功
	success("SUCCESS"),//划扣成功
	error("ERROR"),//错误
	received("RECEIVED"),//二次签名成功
	duplicate("DUPLICATE"),
	init("INIT"),
	refused("REFUSED"),//失败
	cancelled("CANCELLED"),//撤销成功
	expired("EXPIRED"),
	refunded("REFUNDED"),
	sentForCancel("SENT_FOR_CANCEL"),
	sentForRefund("SENT_FOR_REFUND"),
	;
	
	private String code;
	
	private PayStatusEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static PayStatusEnum of(String code) {
		try {
			return PayStatusEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
}
