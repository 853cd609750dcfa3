/*
 * Answers the framework's context questions (user, channel, app id, ticket department, time zone)
 * from session strings read through owner, which must be set before any getter runs, as
 * ExampleServlet.newContext does.
 */
package com.lannenex.sh.example;

import com.lannenex.sh.comm.BaseContext;
import com.lannenex.sh.comm.SelvetContext;

/**
 * 示例应用的上下文：用户、渠道、应用、部门与时区均取自会话
 */
public class ExampleContext extends BaseContext {

	SelvetContext<ExampleContext> owner;

	@Override
	public String getUser() {
		return owner.getSessionString("userid");
	}

	@Override
	public String getChannelNo() {
		return owner.getSessionString("channel");
	}

	@Override
	public String getAppid() {
		return owner.getSessionString("appid");
	}

	@Override
	public String getTicketDeptid() {
		return owner.getSessionString("dept");
	}

	@Override
	public String getTimeZone() {
		return owner.getSessionString("timezone");
	}
}
