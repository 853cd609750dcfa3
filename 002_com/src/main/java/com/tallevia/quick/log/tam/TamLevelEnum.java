package com.tallevia.quick.log.tam;

/**
 * @see 对应TAM日志格式
 */
public enum TamLevelEnum {

	/**
	 * TAMLogHelper.error会输出此类日志
	 */
	ERROR,
	/**
	 * TAMLogHelper.monitor会输出此类日志
	 */
	MONITOR,
	/**
	 * TAMLogHelper.frequency会输出此类日志
	 */
	FREQUENCY,
	/**
	 * TAMLogHelper.running(和所有接受Map<String,String>参数）会输出此类日志
	 */
	RUNNING;

}
