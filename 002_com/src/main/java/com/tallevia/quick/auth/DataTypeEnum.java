/*
 * Names the kinds of data a DataScope covers, each with a code. DataScope writes this code, and
 * fromCode turns it back into a constant, returning null if the code is unknown.
 */
package com.tallevia.quick.auth;

public enum DataTypeEnum {
	Order("ORDER_ACTION_QUERY"), RefundApply("RESOURCE_REFUND_APPLY"), GroupApply("GROUP_ACTION"),
	AgentAccount("RESOURCE_AGENT_ACCOUNT"), Action_Involuntary_Change("ACTION_INVOLUNTARY_CHANGE");

	private String code;

	private DataTypeEnum(String c) {
		this.code = c;
	}

	public String code() {
		return this.code;
	}

	public final static DataTypeEnum fromCode(String c) {
		for (DataTypeEnum dt : DataTypeEnum.values()) {
			if (dt.code.equals(c)) {
				return dt;
			}
		}
		return null;
	}
}
