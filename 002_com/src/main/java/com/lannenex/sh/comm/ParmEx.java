/*
 * Wraps the "__head" object of a command input and reads and writes its shared fields, such as
 * user, language, IP and app id, as string parameters. The constructor reuses an existing head or
 * attaches a new one, so each setter writes straight into the input. copy copies all nine fields
 * from another head.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandInput;

/**
 * 读写输入参数中__head公共信息的类
 *
 */
public class ParmEx {

	private CommandData head;

	public ParmEx(CommandInput input) {
		// When no object is stored under "__head", a new one is created and attached, so later
		// setters change the input itself.
		head = input.getParm("__head").getObjectColumn();
		if (head == null) {
			head = new CommandData();
			input.addParm("__head", head);
		}
	}

	public void setUserId(String val) {
		head.addParm("userid", val);
	}

	public String getUserId() {
		return head.getParm("userid").getStringColumn();
	}


	public void setIp(String val) {
		head.addParm("ip", val);
	}

	public String getIp() {
		return head.getParm("ip").getStringColumn();
	}

	public void setLanguage(String language) {
		head.addParm("language", language);
	}

	public String getLanguage() {
		return head.getParm("language").getStringColumn();
	}

	public String getTransactions() {
		return head.getParm("transactions").getStringColumn();
	}

	public void setTransactions(String tracnsactions) {
		head.addParm("transactions", tracnsactions);
	}

	public String getServer() {
		return head.getParm("server").getStringColumn();
	}

	public void setServer(String server) {
		head.addParm("server", server);
	}

	public void setChannelNo(String val) {
		head.addParm("channelno", val);
	}

	public String getChannelNo() {
		return head.getParm("channelno").getStringColumn();
	}

	public void setAppid(String val) {
		head.addParm("appid", val);
	}

	public String getAppid() {
		return head.getParm("appid").getStringColumn();
	}

	public void setTicketDeptid(String val) {
		head.addParm("ticketdeptid", val);
	}

	public String getTicketDeptid() {
		return head.getParm("ticketdeptid").getStringColumn();
	}

	public void setTimeZone(String val) {
		head.addParm("timeZone", val);
	}

	public String getTimeZone() {
		return head.getParm("timeZone").getStringColumn();
	}

	/**
	 * Each value is copied as a string, including those that are empty in the source.
	 */
	public void copy(ParmEx parm) {
		setUserId(parm.getUserId());
		setLanguage(parm.getLanguage());
		setTransactions(parm.getTransactions());
		setIp(parm.getIp());
		setServer(parm.getServer());
		setAppid(parm.getAppid());
		setTicketDeptid(parm.getTicketDeptid());
		setChannelNo(parm.getChannelNo());
		setTimeZone(parm.getTimeZone());
	}

	public CommandData getHead() {
		return head;
	}
}
