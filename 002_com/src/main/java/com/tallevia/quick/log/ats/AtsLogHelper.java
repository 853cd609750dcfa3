/*
 * Builds ATS log records and issues per-request transaction IDs. A per-thread AtsContext holds the
 * level, tid, user id, module, content and extra fields. The no-argument outputAtsLog reads that
 * context and writes one multi-line record at info level through the general formatter.
 * getGloalTransactionID combines a padded system name, a timestamp and a Redis counter into a
 * 32-character ID. On pooled threads, destory should run when a request ends so the next request
 * does not inherit the previous context.
 */
package com.tallevia.quick.log.ats;

import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.comm.TimeZoneUtil;
import com.lannenex.sh.comm.Unit;
import com.lannenex.sh.constant.RedisNamespaceEnum;
import com.lannenex.sh.redis.RedisManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AtsLogHelper {
	// 将transationID传递
	public static ThreadLocal<AtsContext> atsContext = new ThreadLocal<AtsContext>() {
		protected AtsContext initialValue() {
			return new AtsContext();
		}
	};

	/**
	 * ATS日志头
	 * [#%&*^]time!LCC:APP-module.pid,threadid#tid%NA&userid*^:level>
	 */

	private static final Logger logger = LoggerFactory.getLogger(AtsLogHelper.class);

	public final static String APPNAME = "LCC";
	public static final String EQUAL = "=";
	public static final String SEMICOLON = ";";
	public static final String SEPARATOR = "\n";

	/**
	 * Header layout: marker, millisecond timestamp in the JVM timezone,
	 * host!LCC:appName-module.pid,threadId#tid%NA&session*^:level>. A null tid or level is
	 * appended as the text "null".
	 */
	private static String getAtsLogHeader(String level, String module, String tid, String sessionid) {
		StringBuilder sb = new StringBuilder();

		// 日志类别
		sb.append("[#%&*^]");
		// 开头时间，精确到毫秒
		sb.append(TimeZoneUtil.formartByJvmTimezone(new Date(), "yyyyMMddHHmmss:SSS."));
		// 主机名
		sb.append(Unit.getHostName());
		sb.append("!");
		// APPNAME
		sb.append(APPNAME);
		// :
		sb.append(":");
		// APPNAME-模块
		sb.append(SystemConfig.getAppName()).append("-").append(module);
		// .
		sb.append(".");
		// PID号
		sb.append(Unit.getPid());
		// ,
		sb.append(",");
		// 如果有同样PID调用当前需要标识使用
		sb.append(Unit.getThreadId());
		// #
		sb.append("#");
		// 请求号
		sb.append(tid);
		// %
		sb.append("%NA&");
		// 会话信息
		sb.append(sessionid);
		sb.append("*^:");
		sb.append(level);
		sb.append(">");
		return sb.toString();
	}

	/**
	 * Each entry becomes key=value; with a trailing semicolon, in the map's own iteration order.
	 * An empty map gives an empty string, and a null map throws NullPointerException.
	 */
	private static String getAtsLogExtend(Map<String, String> msg) {
		StringBuilder sb = new StringBuilder("");
		for (Map.Entry<String, String> map : msg.entrySet()) {
			sb.append(map.getKey()).append(EQUAL).append(map.getValue()).append(SEMICOLON);
		}
		return sb.toString();
	}

	public static void outputAtsLog(String level, String module, String tid, String userid, Map<String, String> extend,
			String content) {
		// A null or empty user id is logged as NA, so the session field is never blank.
		if (userid == null || "".equals(userid))
			userid = "NA";
		// The record is three newline-terminated lines: header, extend pairs, then content.
		String atsLog = new StringBuilder(getAtsLogHeader(level, module, tid, userid)).append(SEPARATOR)
				.append(getAtsLogExtend(extend)).append(SEPARATOR).append(content).append(SEPARATOR).toString();
		logger.info(atsLog);
	}

	public static void outputAtsLog() {
		String level = getAtsContext().getLevel();
		String tid = getAtsContext().getTid();
		String userid = getAtsContext().getUserid();
		String module = getAtsContext().getModule();
		String content = getAtsContext().getContent();
		Map<String, String> extend = getAtsContext().getExtend();
		// The IP entry is added only when the context has no extend entries. The map is stored
		// back, so later calls on the same thread reuse it.
		if (extend == null || extend.entrySet().size() == 0) {
			extend = new HashMap<String, String>();
			extend.put("IP", SystemConfig.getServerIp());
			getAtsContext().setExtend(extend);
		}

		outputAtsLog(level, module, tid, userid, extend, content);
	}

	/**
	 * 生成全局事务号：10位系统名 + 时间 + 8位计数
	 */
	public static String getGloalTransactionID() {
		final int TRANSACTIONID_LENGTH = 8;
		final String TRANSACTION_COUNT_KEY = "#TRANSACTION_COUNT_KEY#";
		final long COUNT_MOD = 100000000L;
		final String TRANSACTION_MIN_ID = "00000000";
		final String SYSTEM_NAME = "XXXXXXXXXX";

		String systemName = SystemConfig.getSystemName();
		if (systemName == null)
			systemName = "";

		// The name is forced to exactly 10 characters. For example, "ABC" becomes "ABCXXXXXXX" and
		// "ABCDEFGHIJKL" becomes "ABCDEFGHIJ".
		int len = systemName.length();
		if (len > 10) {
			systemName = systemName.substring(0, 10);
		} else if (len < 10) {
			systemName = systemName + SYSTEM_NAME.substring(0, 10 - len);
		}

		String timestr = Unit.getString(new Date(), "yyyyMMddHHmmss");

		// The modulo keeps at most 8 digits. A counter of 100000000 wraps to 0, which is later
		// padded to "00000000".
		long count = RedisManager.getManager().incrCount(RedisNamespaceEnum.public_log, TRANSACTION_COUNT_KEY)
				% COUNT_MOD;
		String countid = Long.toString(count);

		// The counter is left-padded with zeros to 8 digits, so 12345 becomes "00012345".
		int fill = TRANSACTIONID_LENGTH - countid.length();
		if (fill > 0) {
			countid = TRANSACTION_MIN_ID.substring(0, fill) + countid;
		}
		return systemName + timestr + countid;
	}

	public static AtsContext getAtsContext() {
		return atsContext.get();
	}

	/**
	 * Removing the value makes the next get() on this thread build a new AtsContext.
	 */
	public static void destory() {
		if (atsContext.get() != null) {
			atsContext.remove();
		}
	}

}
