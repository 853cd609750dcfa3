/*
 * Error-code strings for failed outbound message sends and unrecognised message formats; not
 * instantiable.
 */
package com.tallevia.quick.framework.util;

/**
 * Quick Framework 错误码<br>
 *
 */
public final class ErrCodeBaseConstants {

	private ErrCodeBaseConstants(){}
	
	/**外部消息发送失败**/
	public static final String MQ_ERROR= "900-00-13-00301";
	/**未知消息格式**/
	public static final String MQ_FORMAT_BYTE_UNKNOW= "900-00-13-00302";
}
