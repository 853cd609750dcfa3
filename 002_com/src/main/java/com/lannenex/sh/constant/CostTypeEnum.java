/*
 * Names the three cost kinds, each with a code equal to its name.
 */
package com.lannenex.sh.constant;

public enum CostTypeEnum {
	
	Fare("Fare"),
	Tax("Tax"),
	Fee("Fee");
	
	private String code;
	
	private CostTypeEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}

}
