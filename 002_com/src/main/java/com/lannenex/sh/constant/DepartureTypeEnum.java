/*
 * Maps each departure-system constant to a value read through getValue(); for example, TDCS maps
 * to "T-DCS".
 */
package com.lannenex.sh.constant;

public enum DepartureTypeEnum {

	QKDCS("QK"),
	TDCS("T-DCS"),
	LDCS("L-DCS"),
	ADCS("A-DCS"),
	SDCS("S-DCS")
	;
	
	private String value;
	
	
	private DepartureTypeEnum(String value){
		this.value=value;
	}
	
	public String getValue(){
		return value;
	}
	
}
