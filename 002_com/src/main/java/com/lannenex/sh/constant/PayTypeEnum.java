/*
 * Lists payment types with their codes. of() matches constant names, so of("agentAccount") finds
 * agentAccount but of("agent_account") returns null.
 */
package com.lannenex.sh.constant;

public enum PayTypeEnum {
	
	offline("offline"), bsp("BSP"), ota("OTA"), agentAccount("agent_account"), online("online"), point("point");
	
	private String code;
	
	private PayTypeEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static PayTypeEnum of(String code) {
		try {
			return PayTypeEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
}
