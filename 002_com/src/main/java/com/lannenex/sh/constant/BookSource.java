/*
 * Lists booking order sources, each with an upper-case code. Note that of() matches the lower-case
 * constant name, not the code, so of("ALC") gives null and of("alc") gives alc.
 */
package com.lannenex.sh.constant;

/**
 * 订座系统-订单来源类型
 */
public enum BookSource {
	alc("ALC"),	//官网下单
	ota("OTA"),	//OTA
	agt("AGT"),	//Agent
	g1e("G1E"),	//1E
	g1a("G1A"),	//1A
	g1s("G1S"),	//1S
	dep("DEP"),
	alb("ALB");
	
	private String code;
	
	private BookSource(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static BookSource of(String code) {
		try {
			return BookSource.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
	
}
