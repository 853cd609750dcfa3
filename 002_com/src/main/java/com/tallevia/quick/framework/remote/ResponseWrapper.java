/*
 * Carries a CommandRet result with the id of the request it answers and an untyped source object,
 * the shape ISelfCallProvider.onSelfCallResponse receives; every field is mutable through the
 * constructor or setters.
 */
package com.tallevia.quick.framework.remote;

import com.lannenex.sh.parm.CommandRet;

/**
 * Response <br>
 * 响应的包装类<br>
 *
 */
public class ResponseWrapper {

	private Object source; 
	private CommandRet response;
	private String requestId;
	
	public ResponseWrapper(){}
	
	public ResponseWrapper(Object source, CommandRet response, String requestId){
		this.source = source;
		this.response = response;
		this.requestId = requestId;
	}
	
	public Object getSource() {
		return source;
	}
	
	public void setSource(Object source) {
		this.source = source;
	}
	
	public CommandRet getResponse() {
		return response;
	}
	public void setResponse(CommandRet response) {
		this.response = response;
	}
	
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
