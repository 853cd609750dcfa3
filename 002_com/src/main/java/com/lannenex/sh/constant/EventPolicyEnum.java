/*
 * Names the points at which an event is sent and whether its delivery is guaranteed. of() matches
 * the exact constant name and returns null for null or unknown text.
 */
package com.lannenex.sh.constant;

public enum EventPolicyEnum {
	
	/**
	 * 即刻异步发送，不保证成功
	 */
	asynNow,
	
	/**
	 * 本地日志提交成功后发送，不保证成功
	 */
	commandLater,
	
	/**
	 * 本地日志提交成功后发送，保证成功
	 */
	commandSuccessLater,
	
	/**
	 * 本地事务提交后发送，保证成功
	 */
	transaction,
	
	/**
	 * 本地逻辑处理后发送，不保证成功
	 */
	processLater,
	
	/**
	 * 本地日志处理后发送，保证处理成功
	 */
	processOKLater;
	
	public static EventPolicyEnum of(String code) {
		try {
			return EventPolicyEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}

}
