/*
 * Mutable holder for one remote command call: the CommandInput payload plus the id, command name
 * and reply queue name sent along with it. Every field starts null and is set only through its
 * setter.
 */
package com.tallevia.quick.framework.remote;

import com.lannenex.sh.parm.CommandInput;

/**
 * Request <br>
 * 请求的包装类<br>
 *
 */
public class RequestWrapper {

	private CommandInput request;
	/**
	 * Identifies the request; the response carries it back.
	 */
	private String requestId;
	/**
	 * 指令名
	 */
	private String name;
	/**
	 * 响应队列名
	 */
	private String replyTo;

	public CommandInput getRequest() {
		return request;
	}

	public void setRequest(CommandInput request) {
		this.request = request;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}
}
