/*
 * Pairs a log message with the string name of one of the three LogName constants. The constructor
 * calls name.getName(), so passing a null LogName throws NullPointerException.
 */
package com.lannenex.sh.comm;

public class HxLogItem {
	
	public enum LogName {
		OperationLog("OperationLog"),
		
		ApiLog("ApiLog"),
		
		ServiceRequestLog("ServiceRequestLog"),
		;

		private String name = "";
		private LogName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

	}
	
	private String name = "";	
	private String msg = "";
	
	public HxLogItem(LogName name, String msg) {
		this.name = name.getName();
		this.msg = msg;
	}

	public String getName() {
		return name;
	}

	public String getMsg() {
		return msg;
	}
	
}
