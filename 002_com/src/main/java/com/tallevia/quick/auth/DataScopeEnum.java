/*
 * Names the kinds of data scope a grant can carry, each with a string code. fromCode maps a code
 * back to its constant and returns null when no code matches.
 */
package com.tallevia.quick.auth;

public enum DataScopeEnum {
	NONE("ORDER_SCOPE_NONE"), ALL("ORDER_SCOPE_ALL"), SELF(
			"ORDER_SCOPE_SELF"), SELF_DEPT("SCOPE_SELF_DEPT"), SELF_ORGA("SCOPE_SELF_ORGA"), CUSTOM("ORDER_SCOPE_CUSTOM");

	private String code;

	private DataScopeEnum(String c) {
		this.code = c;
	}

	public String code() {
		return this.code;
	}

	public final static DataScopeEnum fromCode(String c) {
		for (DataScopeEnum dt : DataScopeEnum.values()) {
			if (dt.code.equals(c)) {
				return dt;
			}
		}
		return null;
	}
};
