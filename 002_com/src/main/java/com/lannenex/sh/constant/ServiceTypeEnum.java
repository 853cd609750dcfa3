/*
 * Lists service item codes, each equal to its name, and classifies them. Every type except FARE
 * counts as submarket, and isNotFareAndSeat excludes SEAT as well as FARE.
 */
package com.lannenex.sh.constant;

/**
 * 服务项目代码
 */
public enum ServiceTypeEnum {
	FARE("FARE"),
	
	SEAT("SEAT"),
	
	XBAG("XBAG"),
	
	MEAL("MEAL"),
	
	INSU("INSU"),
	
	SPAX("SPAX"),
	
	XXML("XXML"),
	
	SPAS("SPAS"),
	
	OTHS("OTHS")
	
	;
	
	
	private String code;
	
	private ServiceTypeEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public boolean isSubmarket() {
	    if(this != FARE) {
	        return true;
	    }
	    return false;
	}
	
	public boolean isNotFareAndSeat() {
		if(this != FARE && this != SEAT) {
			return true;
		}
		return false;
	}
	
	/**
	 * Exact-name lookup; null or unknown input gives null.
	 */
	public static ServiceTypeEnum of(String code) {
		try {
			return ServiceTypeEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
	
}
