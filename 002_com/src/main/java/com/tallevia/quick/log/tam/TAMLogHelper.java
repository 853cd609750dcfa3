/*
 * Formats TAM log records and writes them through three loggers: the class logger for error and
 * running records, a monitor logger, and a frequency logger. Every write uses error level,
 * whatever the record kind. Each record starts with a header built by getLog that carries a
 * timestamp, server IP, app name, pid, thread id, tid and level name; a notice head, when given,
 * is prefixed to the message. Overloads without a tid take it from SystemConfig.getTID(). The get*
 * methods return the formatted text without logging it.
 */
package com.tallevia.quick.log.tam;

import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.comm.Unit;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TAMLogHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(TAMLogHelper.class);

	/**
	 * Separate named loggers let logging configuration route monitor and frequency records apart
	 * from the class logger.
	 */
	private static final Logger MONITOR_LOGGER = LoggerFactory.getLogger("TAM_MONITOR_LOGGER");

	private static final Logger FREQUENCY_LOGGER = LoggerFactory.getLogger("TAM_FREQUENCY_LOGGER");

	/**
	 * @see 定义一个时间段内的事务总数，包括成功的事务和失败的事务,相同TPS的事项分开才能知道它们各自的量
	 */
	public static final String TPS_TOTAL = "TpsTotal";
	/**
	 * @see 定义一个时间段的错误事务总数
	 */
	public static final String TPS_FAIL = "TpsFail";
	/**
	 * @see 定义在一个时间段内的超时事务总数
	 */
	public static final String TPS_TIMEOUT = "TpsTimeout";
	/**
	 * @see 定义事务的响应时间,单位“ms“
	 */
	public static final String TPS_RESPONSE_TIME = "ResTime";

	private static final String EQUAL = "=";
	private static final String SEMICOLON = ";";

	public static void error(final TamNoticeHeadEnum head, final String msg) {
		error(SystemConfig.getTID(), head, msg);
	}

	/**
	 * arg is passed to slf4j as a placeholder value for the whole formatted string, header
	 * included. A single-argument call resolves to this overload rather than the varargs one.
	 */
	public static void error(final TamNoticeHeadEnum head, final String msg, final Object arg) {
		LOGGER.error(getLog(TamLevelEnum.ERROR, SystemConfig.getTID(), head, msg), arg);
	}

	public static void error(final TamNoticeHeadEnum head, final String msg, final Object... arguments) {
		LOGGER.error(getLog(TamLevelEnum.ERROR, SystemConfig.getTID(), head, msg), arguments);
	}

	/**
	 * No arguments are passed, so msg is logged as built.
	 */
	public static void error(final String tid, final TamNoticeHeadEnum head, final String msg) {
		LOGGER.error(getLog(TamLevelEnum.ERROR, tid, head, msg));
	}

	public static String getErrorLog(final String tid, final String msg) {
		return getLog(TamLevelEnum.ERROR, tid, msg);
	}

	/**
	 * 
	 * 错误日志
	 */
	public static String getErrorLog(final String msg) {
		return getLog(TamLevelEnum.ERROR, SystemConfig.getTID(), msg);
	}

	/**
	 * The prefix is built with an empty message, so it ends in ">" and the pairs follow directly.
	 * For example, {TpsTotal=10} gives "...RUNNING>TpsTotal=10;".
	 */
	private static String getRunningLog(final String tid, final Map<String, String> msg) {
		String prefix = getLog(TamLevelEnum.RUNNING, tid, "");
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		for (Map.Entry<String, String> map : msg.entrySet()) {
			sb.append(map.getKey()).append(EQUAL).append(map.getValue()).append(SEMICOLON);
		}
		return sb.toString();
	}

	public static String getRunningLog(final String tid, final String TpsTotal, final String TpsFail,
			final String ResTime, final String TpsTimeout) {
		String prefix = getLog(TamLevelEnum.RUNNING, tid, "");
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		// The output order is TpsTotal, TpsFail, TpsTimeout, ResTime, which differs from the
		// parameter order. For example, ("5","1","30","0") gives
		// TpsTotal=5;TpsFail=1;TpsTimeout=0;ResTime=30;.
		sb.append(TPS_TOTAL).append(EQUAL).append(TpsTotal).append(SEMICOLON);
		sb.append(TPS_FAIL).append(EQUAL).append(TpsFail).append(SEMICOLON);
		sb.append(TPS_TIMEOUT).append(EQUAL).append(TpsTimeout).append(SEMICOLON);
		sb.append(TPS_RESPONSE_TIME).append(EQUAL).append(ResTime).append(SEMICOLON);
		return sb.toString();
	}

	public static String getRunningLog(final String TpsTotal, final String TpsFail, final String ResTime,
			final String TpsTimeout) {
		return getRunningLog(SystemConfig.getTID(), TpsTotal, TpsFail, ResTime, TpsTimeout);
	}

	/**
	 * 
	 * 运行日志，输出为TpsTotal=..;TpsFail=..;TpsTimeout=..;ResTime=..;
	 */
	public static void running(final String TpsTotal, final String TpsFail, final String ResTime, final String TpsTimeout) {
		// Builds the same text as the four-value getRunningLog and writes it to LOGGER at error
		// level.
		String prefix = getLog(TamLevelEnum.RUNNING, SystemConfig.getTID(), "");
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		sb.append(TPS_TOTAL).append(EQUAL).append(TpsTotal).append(SEMICOLON);
		sb.append(TPS_FAIL).append(EQUAL).append(TpsFail).append(SEMICOLON);
		sb.append(TPS_TIMEOUT).append(EQUAL).append(TpsTimeout).append(SEMICOLON);
		sb.append(TPS_RESPONSE_TIME).append(EQUAL).append(ResTime).append(SEMICOLON);
		LOGGER.error(sb.toString());
	}

	/**
	 * 
	 * 运行日志参数为key=value的对
	 */
	public static String getRunningLog(final Map<String, String> msg) {
		return getRunningLog(SystemConfig.getTID(), msg);
	}

	/**
	 * 运行日志
	 */
	public static void running(final Map<String, String> msg) {
		// Uses the map form, so the pairs appear in the map's iteration order.
		LOGGER.error(getRunningLog(SystemConfig.getTID(), msg));
	}

	/**
	 * No head is given, so the message follows the ">" directly.
	 */
	public static String getMonitorLog(final String msg) {
		return getLog(TamLevelEnum.MONITOR, SystemConfig.getTID(), msg);
	}

	/**
	 * 系统监控、
	 */
	public static void monitor(final TamNoticeHeadEnum head, final String msg) {
		monitor(SystemConfig.getTID(), head, msg);
	}

	public static void monitor(final TamNoticeHeadEnum head, final String msg, final Object... arguments) {
		// The arguments are placeholder values for slf4j formatting of the whole record.
		MONITOR_LOGGER.error(getLog(TamLevelEnum.MONITOR, SystemConfig.getTID(), head, msg), arguments);
	}

	public static void monitor(final String tid, final TamNoticeHeadEnum head, final String msg) {
		MONITOR_LOGGER.error(getLog(TamLevelEnum.MONITOR, tid, head, msg));
	}

	/**
	 * 频率日志
	 */
	public static String getFrequencyLog(final String msg) {
		return getLog(TamLevelEnum.FREQUENCY, SystemConfig.getTID(), msg);
	}

	/**
	 * 频率
	 */
	public static void frequency(final TamNoticeHeadEnum head, final String msg) {
		frequency(SystemConfig.getTID(), head, msg);
	}

	public static void frequency(final TamNoticeHeadEnum head, final String msg, final Object... arguments) {
		// Frequency records go to FREQUENCY_LOGGER, also at error level.
		FREQUENCY_LOGGER.error(getLog(TamLevelEnum.FREQUENCY, SystemConfig.getTID(), head, msg), arguments);
	}
	
	public static void frequency(final String tid, final TamNoticeHeadEnum head, final String msg) {
		FREQUENCY_LOGGER.error(getLog(TamLevelEnum.FREQUENCY, tid, head, msg));
	}

	/**
	 * 获得TAM日志
	 */
	private static String getLog(final TamLevelEnum level, final String tid, final String msg) {
		// Passing a null head makes getLog append the message without a head prefix.
		return getLog(level, tid, null, msg);
	}

	/**
	 * 获得TAM日志
	 */
	private static String getLog(final TamLevelEnum level, final String tid, final TamNoticeHeadEnum head,
			final String msg) {
		// This header differs from the ATS one: it uses the server IP instead of the host name,
		// the fixed module "log", and no session field.
		StringBuilder sb = new StringBuilder(512);

		sb.append("[#%&*^]");
		sb.append(Unit.getString(new Date(), "yyyyMMddHHmmss:SSS."));
		sb.append(SystemConfig.getServerIp());
		sb.append("!");
		sb.append(SystemConfig.getAppName());
		sb.append(":log.");
		sb.append(Unit.getPid());
		sb.append(",");
		sb.append(Unit.getThreadId());
		sb.append("#");
		sb.append(tid);
		sb.append("%&*^:");
		sb.append(level.name());
		sb.append(">");
		// With a head, the tail is HEAD:msg. For example, level ERROR, head TAM_COMMON_DB_ERR and
		// msg "x" give "...ERROR>TAM_COMMON_DB_ERR:x".
		if (head == null) {
			sb.append(msg);
		} else {
			sb.append(head.name()).append(":").append(msg);
		}

		return sb.toString();
	}
}
