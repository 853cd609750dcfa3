/*
 * Unchecked error carrying only a message, so JSON parsing failures reach callers without throws
 * clauses.
 */
package com.lannenex.sh.comm;

/**
 * JSON解析错误
 */
public class JSONException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}
}
