/*
 * Handles example requests, each sent to the method whose ServletAction code matches the input's
 * type. login stores user, channel, app id, department and time zone in the session, and
 * ExampleContext reads them back for whoami. lock ends the user's sessions, so a later whoami with
 * the old cookie gets an error. call forwards the input to another service and returns that
 * service's answer as this request's reply.
 */
package com.lannenex.sh.example;

import com.lannenex.sh.annotation.ServletAction;
import com.lannenex.sh.comm.SelvetContext;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;

import org.apache.commons.lang.StringUtils;

/**
 * 示例servlet，按输入的type调用下面的操作
 */
public class ExampleServlet extends com.lannenex.sh.servlet.BaseServlet<ExampleContext> {

	private static final long serialVersionUID = 1L;

	@Override
	public SelvetContext<ExampleContext> newContext() {
		ExampleContext ctx = new ExampleContext();
		SelvetContext<ExampleContext> context = new SelvetContext<ExampleContext>(ctx);
		// Links the context back to its wrapper so that ExampleContext getters can reach the
		// session; without this link they throw a NullPointerException.
		ctx.owner = context;
		return context;
	}

	/** 按输入应答 */
	@ServletAction(code = "echo")
	public void echo(SelvetContext<ExampleContext> context) {
		CommandData input = context.getInput();
		CommandRet ret = context.getRet();
		ret.addParm("greeting", "hello " + input.getParm("name").getStringColumn());
		ret.addParm("count", input.getItemList().size());
		context.log();
	}

	/** 登录：写会话并登记用户 */
	@ServletAction(code = "login", defaultError = "comm.system.error")
	public void login(SelvetContext<ExampleContext> context) {
		CommandData input = context.getInput();
		String userid = input.getParm("userid").getStringColumn();
		// A blank user id stops login before any session value is written; for a request in en_US
		// this code reads "A user id is required".
		if (StringUtils.isBlank(userid)) {
			context.getRet().setError("900-02-99-00001", new Object[0]);
			return;
		}
		context.setSession("userid", userid);
		// An empty channel falls back to WEB and an empty time zone to +08:00, so whoami reports
		// these defaults after a login that omits them.
		context.setSession("channel", StringUtils.defaultIfEmpty(input.getParm("channel").getStringColumn(), "WEB"));
		context.setSession("appid", "example");
		context.setSession("dept", input.getParm("dept").getStringColumn());
		context.setSession("timezone", StringUtils.defaultIfEmpty(input.getParm("timezone").getStringColumn(), "+08:00"));
		context.loginEvent(userid);
		context.getRet().addParm("userid", userid);
		CommandData op = new CommandData();
		op.addParm("action", "login");
		op.addParm("userid", userid);
		context.operationLog(op);
	}

	/** 读回会话 */
	@ServletAction(code = "whoami")
	public void whoami(SelvetContext<ExampleContext> context) {
		ExampleContext ctx = context.getContext();
		// With no user in the session, for example after lock removed the session, the reply is
		// 900-02-99-00002 instead of empty fields.
		if (StringUtils.isBlank(ctx.getUser())) {
			context.getRet().setError("900-02-99-00002", new Object[0]);
			return;
		}
		CommandRet ret = context.getRet();
		ret.addParm("userid", ctx.getUser());
		ret.addParm("channel", ctx.getChannelNo());
		ret.addParm("appid", ctx.getAppid());
		ret.addParm("timezone", ctx.getTimeZone());
	}

	/** 锁定用户：结束该用户的所有会话 */
	@ServletAction(code = "lock")
	public void lock(SelvetContext<ExampleContext> context) {
		String userid = context.getInput().getParm("userid").getStringColumn();
		// After this call the test finds the login's session gone from the session repository.
		context.lockEvent(userid);
		context.getRet().addParm("locked", userid);
	}

	/** 调用其他服务（service，默认echo），应答即为本次返回 */
	@ServletAction(code = "call")
	public void call(SelvetContext<ExampleContext> context) {
		CommandData input = context.getInput();
		// The service parameter names the target command, echo when it is empty; copyTo then
		// carries the input's parameters over, so a pnr sent here reaches echo and comes back.
		CommandInput other = new CommandInput(StringUtils.defaultIfEmpty(input.getParm("service").getStringColumn(), "echo"));
		input.copyTo(other);
		// With true, the other service's reply is what this request returns; the test sees pnr
		// PNR42 in it.
		context.doOther(other, true);
	}
}
