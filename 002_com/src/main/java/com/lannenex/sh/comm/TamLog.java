/*
 * Builds one-line log entries that carry a fixed header with the time, host, process, thread and
 * trace id, and writes error messages through the class's SLF4J logger.
 */
package com.lannenex.sh.comm;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TamLog {

	private static Logger logger = LoggerFactory.getLogger(TamLog.class);
	
	
	/**
	 * Header order: marker, timestamp to milliseconds, server IP, app name, pid and thread id,
	 * trace id, level, separator, then the message.
	 */
	public static String getLog(String level, String tid, String msg) {
		MyStringBuilder s = new MyStringBuilder();
		s.write("[#%&*^]");
		s.write(Unit.getString(new Date(), "yyyyMMddHHmmss:SSS."));
		s.write(SystemConfig.getServerIp());
		s.write("!");
		s.write(SystemConfig.getAppName());
		s.write(":log.");
		s.write(Unit.getPid());
		s.write(",");
		s.write(Unit.getThreadId());
		s.write("#");
		s.write(tid);
		s.write("%&*^:");
		s.write(level);
		s.write(">");
		s.write(Unit.SEPARATOR);
		s.write(msg);
		return s.toString();
	}
	
	public static void error(String msg) {
		logger.info(getLog("ERROR",SystemConfig.getTID(),msg));
	}
	
}
