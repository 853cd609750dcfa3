/*
 * Builds statistics log text and global transaction IDs. The private header builder stamps time,
 * host, application, module, process, thread, tid, session and level into one line prefix. The
 * extension builder flattens a map into key=value pairs. The transaction ID joins a fixed-width
 * system name, a timestamp and a counter that is shared through Redis, so that processes using the
 * same Redis namespace draw from one sequence.
 */
package com.lannenex.sh.log;

import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.comm.Unit;
import com.lannenex.sh.constant.RedisNamespaceEnum;
import com.lannenex.sh.redis.RedisManager;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class StatisticsAtsLogHelper {
	public  static final String APPNAME = "LCC";//主机业务名称
	public static final String SEMICOLON = ";";
	public static final String EQUAL = "=";
	public static final String SEPARATOR = "\n";
	/**
	 * 获得 统计日志头部
	 * 
	 * @param level
	 * @param module
	 * @param tid
	 * @param sessionid
	 */
	private static String getAtsLogHeader(String level,String module, String tid,String sessionid) {
		// Fields follow a fixed order, each set off by its own punctuation, so a parser can split
		// the header on those marks; the literal NA always fills the slot between tid and
		// sessionid.
		StringBuilder sb = new StringBuilder();
		sb.append("[#%&*^]");
		sb.append(Unit.getString(new Date(), "yyyyMMddHHmmss:SSS."));
		sb.append(Unit.getHostName());
		sb.append("!");
		sb.append(APPNAME);
		sb.append(":");
		sb.append(SystemConfig.getAppName()).append("-").append(module);
		sb.append(".");
		sb.append(Unit.getPid());
		sb.append(",");
		sb.append(Unit.getThreadId());
		sb.append("#");
		sb.append(tid);
		sb.append("%");
		sb.append("NA&");
		sb.append(sessionid);
		sb.append("*^:");
		sb.append(level);
		sb.append(">");
		return sb.toString();
	}
	/**
	 * 拼接扩展信息，格式 key=value;
	 * @param msg
	 */
	private static String getAtsLogExtend(Map<String,String> msg){
		// For a map of a to 1 and b to 2 this yields a=1;b=2; in the map's iteration order, and an
		// empty map yields an empty string.
		StringBuilder sb = new StringBuilder("");
		
		Iterator<Entry<String, String>> iterator = msg.entrySet().iterator();
		while(iterator.hasNext()){
			Entry<String, String> map = iterator.next();
			sb.append(map.getKey()).append(EQUAL).append(map.getValue()).append(SEMICOLON);
		}
		
		return sb.toString();
	}
	/**
	 * 获取系统全局事务ID
	 * xxxxxxxxxxyyyymmddhhmmssxxxxxxxx
	 */
	public static String getGloalTransactionID(){
		final int TRANSACTIONID_LENGTH = 8;
		final String TRANSACTION_COUNT_KEY = "#TRANSACTION_COUNT_KEY#";
		final long COUNT_MOD = 100000000l;
		final String TRANSACTION_MIN_ID = "00000000";
		final String SYSTEM_NAME = "XXXXXXXXXX";
		String systemName = SystemConfig.getSystemName();
		if(systemName==null){
			systemName = "";
		}
		// The name is forced to exactly 10 characters: a longer name is cut, and a shorter one is
		// padded with X, so LCC becomes LCCXXXXXXX and a null name becomes ten X characters.
		int len = systemName.length();
		if(len>10){
			systemName  =systemName.substring(0, 10);
		}else if(len<10){
			systemName += SYSTEM_NAME.substring(0, 10-len);
		}
		String timestr = Unit.getString(new Date(), "yyyyMMddHHmmss");
		long count = RedisManager.getManager().incrCount(RedisNamespaceEnum.public_log, TRANSACTION_COUNT_KEY);
		// Reducing the counter modulo 100000000 caps it at 8 digits, so a counter of 123456789
		// becomes 23456789.
		count = count%COUNT_MOD;
		String countid = Long.toString(count);
		// Left-pads with zeros to 8 digits, so a count of 42 becomes 00000042; with the
		// 10-character name and the 14-digit timestamp the ID is 32 characters long.
		int fill = TRANSACTIONID_LENGTH-countid.length();
		if(fill>0){
			countid = TRANSACTION_MIN_ID.substring(0, fill)+countid; 
		}

		return systemName+timestr+countid;
	}
}
