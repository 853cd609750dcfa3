/*
 * Fills the "__head" of a command input with defaults taken from the global SystemConfig: user,
 * language, app id, channel, IP, department, transaction ID, and a server tag built from these.
 * SystemConfig.initConfig must have been called first, because getConfig returns whatever it
 * stored.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.constant.Constant;
import com.lannenex.sh.parm.CommandInput;

public class ParmExUtil {

	public final static String SYS_APP_KEY = "SYS_APP";

	/**
	 * 构建ParmEx中部需要的信息
	 *
	 * @param input
	 * @param force 强制生成值为false时只有__head为空才覆盖内部值<br>
	 * 值为true时强制覆盖。
	 */
	public static final void build(CommandInput input, boolean force) {
		if (input == null) {
			return;
		}
		// Without force, an input that already has a head is left unchanged.
		if (!force && input.getParm("__head").getObjectColumn() != null) {
			return;
		}
		ParmEx parmEx = new ParmEx(input);
		HyConfig config = SystemConfig.getConfig();
		String user = config.getItemString(SYS_APP_KEY, "USERID", "SYS_ADMIN");
		parmEx.setUserId(user);
		parmEx.setLanguage(config.getItemString(SYS_APP_KEY, "LANGUAGE", Constant.DEFAULT_LANG));
		parmEx.setAppid(config.getItemString(SYS_APP_KEY, "APPID", "SYS_APP"));
		parmEx.setChannelNo(config.getItemString(SYS_APP_KEY, "CHANNEL", "CTO"));
		parmEx.setIp(config.getItemString("SYSTEM", "SERVERIP", "0.0.0.0"));
		parmEx.setTicketDeptid(config.getItemString(SYS_APP_KEY, "DEPTID", "SYS_DEPT"));
		parmEx.setTransactions(SystemConfig.getTransactions(user));
		// The tag joins user, server IP and app name with '#', as in "SYS_ADMIN#<ip>#<app>".
		parmEx.setServer(user + "#" + SystemConfig.getServerIp() + "#" + SystemConfig.getAppName());
	}
}
