package com.tallevia.quick.framework.remote;

import com.lannenex.sh.parm.CommandRet;

/**
 * The RemoteCallProvider Provider
 * 
 */
public interface IRemoteCallProvider extends ILifecycle{

	/**
	 * 返回RemoteCallProvider的输入队列名
	 * @return
	 */
	public String getInQueueName();
	
	/**
	 * 发送远程调用的结果
	 * @param ret
	 * @param request
	 */
	public void sendRemoteCallResonse(CommandRet ret, RequestWrapper request);
	
	/**
	 * 当收到远程调用时
	 * @param request
	 */
	public void onRemoteCallRequest(RequestWrapper request);
}
