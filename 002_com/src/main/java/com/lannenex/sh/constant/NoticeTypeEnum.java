/*
 * Lists notice kinds whose type names equal their constant names. It also carries a fixed module
 * category string and a nested enum of the delivery channels, email and sms.
 */
package com.lannenex.sh.constant;

public enum NoticeTypeEnum {

	/**
	 * 预订成功
	 */
	BOOK_CONFIRMED("BOOK_CONFIRMED"),
	/**
	 * 支付成功
	 */
	BOOK_PAID("BOOK_PAID"),
	/**
	 * 会员注册
	 */
	REGISTER_SUSSESS("REGISTER_SUSSESS"),
	/**
	 * 忘记密码
	 */
	FIND_PASSWORD("FIND_PASSWORD"),
	/**
	 * 航班取消
	 */
	IROP_FLIGHT_CANCEL("IROP_FLIGHT_CANCEL"),
	/**
	 * 航班变更
	 */
	IROP_FLIGHT_CHANGE("IROP_FLIGHT_CHANGE"),
	/**
	 * 航班时间变更
	 */
	IROP_FLIGHT_TIME_CHANGE("IROP_FLIGHT_TIME_CHANGE"),
	/**
	 * 取消时间变更
	 */
	IROP_FLIGHT_TIME_CANCEL("IROP_FLIGHT_TIME_CANCEL"),
	/**
	 * 变更飞机
	 */
	IROP_FLIGHT_AIRCRAFT_CHANGE("IROP_FLIGHT_AIRCRAFT_CHANGE"),
	/**
	 * 申请退款
	 */
	REFUND_APPLY("REFUND_APPLY"),
	
	/**
	 * 系统手动消息通道
	 */
	MANUAL_MESSAGE("MANUAL_MESSAGE"),
	
	/**
	 * The lone semicolon closes the constant list after the trailing comma, so that fields and
	 * methods can follow.
	 */
	;
	
	public static final String MODULE_CATEGORY = "Notice";
	
	public static enum EventEnum {
		
		email,
		
		sms;
		
	}
	
	private String typeName;
	
	private NoticeTypeEnum(String typeName) {
		this.typeName = typeName;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
}
