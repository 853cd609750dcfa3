/*
 * Writes each message at info level through one shared logger, whatever log name is passed.
 */
package com.lannenex.sh.comm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HxLog {

	private static Logger logger = LoggerFactory.getLogger(HxLog.class);
	
	public static void addlog(HxLogItem.LogName logname, String msg) {
		logger.info(msg);
	}
	
}
