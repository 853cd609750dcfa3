/*
 * Holds process-wide settings in static fields: server name, IP, port, app name, paths and the
 * loaded HyConfig. initConfig fills most of these from the SYSTEM section of the config. Only the
 * transaction ID is per thread, kept in a ThreadLocal. The setters can override values at any
 * time, and readers see whatever was set last.
 */
package com.lannenex.sh.comm;

import com.tallevia.quick.framework.version.VersionUtil;
import com.tallevia.quick.log.ats.AtsLogHelper;

import java.io.File;

/**
 * 全局变量与系统配置静态类
 *
 */
public class SystemConfig {
	private static String servername = "";
	private static String ip = "";
	private static int port;
	private static String appname = "";
	@Deprecated
	private static String payurl = "";
	private static String configpath = "";
	private static String temppath = "";
	private static ThreadLocal<String> transcationid = new ThreadLocal<String>();
	private static HyConfig config;
	private static String systemname = "";
	private static String moveerror = "";

	/**
	 * A trailing separator is added when missing, so callers can append file names directly.
	 */
	public static void setTempPath(String path) {
		temppath = path;
		if (!temppath.endsWith(File.separator)) {
			temppath += File.separator;
		}
	}

	/**
	 * Picks the config root in order: a non-blank key plus contextPath, then the "quick.config"
	 * environment variable plus contextPath, then the jboss.server.base.dir property joined with
	 * "appconf" plus contextPath, and finally webInfoPath. For example, with only the property set
	 * to "/srv" and contextPath "/shop", the result is "/srv/appconf/shop".
	 */
	public static String getRoot(String contextPath, String appConfigRootKey, String webInfoPath) {
		String root = appConfigRootKey;
		if (root != null && !root.trim().equals("")) {
			root += contextPath;
		} else {
			root = System.getenv("quick.config");

			if (root != null && !root.trim().equals("")) {
				root += contextPath;
			} else {
				root = System.getProperty("jboss.server.base.dir");
				if (root != null && !root.trim().equals("")) {

					root = new File(root, new File("appconf" + contextPath).getPath()).getPath();
				} else {
					root = webInfoPath;
				}
			}
		}
		return root;
	}

	public static void setConfigPath(String path) {
		configpath = path;
		if (!configpath.endsWith(File.separator)) {
			configpath += File.separator;
		}
	}

	public static String getTempPath() {
		return temppath;
	}

	public static String getConfigPath() {
		return configpath;
	}

	public static String getServerName() {
		return servername;
	}

	public static String getServerIp() {
		return ip;
	}


	public static String getAppName() {
		return appname;
	}

	public static int getServerPort() {
		return port;
	}

	public static void setServerName(String servername) {
		SystemConfig.servername = servername;
	}

	public static void setServerIp(String ip) {
		SystemConfig.ip = ip;
	}

	public static void setServerPort(int port) {
		SystemConfig.port = port;
	}

	public static void setAppName(String appname) {
		SystemConfig.appname = appname;
	}

	/**
	 * 支付系统路径,暂时弃用
	 *
	 * @return
	 */
	@Deprecated
	public static String getPayUrl() {
		return payurl;
	}

	/**
	 * 支付系统路径,暂时弃用
	 *
	 * @param payurl
	 */
	@Deprecated
	public static void setPayUrl(String payurl) {
		SystemConfig.payurl = payurl;
	}

	/**
	 * 从配置中读取相关参数
	 *
	 * @param config
	 */
	public static void initConfig(HyConfig config) {
		SystemConfig.config = config;
		appname = SystemConfig.config.getItemString("SYSTEM", "APPNAME");
		payurl = SystemConfig.config.getItemString("SYSTEM", "PAYURL");
		servername = SystemConfig.config.getItemString("SYSTEM", "SERVERNAME");
		// The port defaults to 8080 when the config has no PORT entry.
		port = SystemConfig.config.getItemInt("SYSTEM", "PORT", 8080);
		ip = SystemConfig.config.getItemString("SYSTEM", "SERVERIP");
		// A blank SERVERIP falls back to the address reported by VersionUtil.
		if (ip == null || ip.trim().length() == 0) {
			ip = VersionUtil.getIp();
		}
		systemname = SystemConfig.config.getItemString("SYSTEM", "SYSTEMNAME");
		moveerror = SystemConfig.config.getItemString("SYSTEM", "MOVE_ERROR");
	}

	/**
	 * 获取本线程TID
	 *
	 * @return
	 */
	public static String getTID() {
		// Returns "" rather than null when this thread has no ID set.
		String ret = transcationid.get();
		if (ret == null) {
			ret = "";
		}
		return ret;
	}

	/**
	 * 设置本线程的TID
	 *
	 * @param tid
	 */
	public static void setTID(String tid) {
		transcationid.set(tid);
	}

	public static HyConfig getConfig() {
		return config;
	}

	public static String getSystemName() {
		return systemname;
	}

	public static void setSystemName(String name) {
		systemname = name;
	}

	/**
	 * The result comes from AtsLogHelper's global transaction ID, not from userid.
	 */
	public static String getTransactions(String userid) {
		return AtsLogHelper.getGloalTransactionID();
	}

}
