package com.tallevia.quick.framework.remote;

import com.lannenex.sh.parm.CommandInput;

/**
 * The SelfCallProvider Interface<br>
 *
 */
public interface ISelfCallProvider extends ILifecycle{

	/**
	 * 将CallInput转RequestWrapper
	 * @param cmdInput
	 * @return
	 */
	public RequestWrapper build(CommandInput cmdInput);
	
	/**
	 * 发送本地调用
	 * @param wrapper
	 */
	public void sendSelfCallRequest(RequestWrapper wrapper);
	
	/**
	 * 本地调用后的响应<br>
	 * @param response
	 */
	public void onSelfCallResponse(ResponseWrapper response);

}
