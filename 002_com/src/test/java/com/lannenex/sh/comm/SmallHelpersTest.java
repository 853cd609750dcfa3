/*
 * Covers three helpers: Event's JSON rendering, ParmEx header copying and filling by ParmExUtil
 * from config, and HyObjectPool reuse.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.lannenex.sh.constant.EventCategoryEnum;
import com.lannenex.sh.constant.EventPolicyEnum;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmallHelpersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eventRendersAsJson() {
		Event e = new Event(EventPolicyEnum.values()[0], EventCategoryEnum.values()[0], " pay ");
		CommandData ctx = new CommandData();
		ctx.addParm("orderno", "O1");
		e.setContext(ctx);
		// toString produces JSON that JsonUnit parses back; the type is trimmed, and a null
		// category comes out as an empty string.
		CommandData back = JsonUnit.fromJson(new CommandData(), e.toString());
		assertEquals(EventPolicyEnum.values()[0].name(), back.getParm("policy").getStringColumn());
		assertEquals("pay", back.getParm("type").getStringColumn());
		assertEquals("O1", back.getParm("context").getObjectColumn().getParm("orderno").getStringColumn());
		assertEquals("", JsonUnit.fromJson(new CommandData(), new Event(null, null, null).toString()).getParm("category").getStringColumn());
	}

	@Test
	public void headIsCopiedAndBuiltFromConfig() throws Exception {
		CommandInput a = new CommandInput("x");
		ParmEx pa = new ParmEx(a);
		pa.setUserId("u1");
		pa.setTimeZone("+08:00");
		pa.setChannelNo("B2C");
		ParmEx pb = new ParmEx(new CommandInput("y"));
		// copy takes the user, time zone and channel from the other head.
		pb.copy(pa);
		assertEquals("u1", pb.getUserId());
		assertEquals("+08:00", pb.getTimeZone());
		assertEquals("B2C", pb.getChannelNo());

		// The SYS_APP section supplies the defaults that build uses, and the Redis manager is
		// started before build runs.
		RedisTestSupport.useConfig(tmp.getRoot(),
				"[SYSTEM]\nAPPNAME=app\nSERVERIP=10.0.0.1\n[SYS_APP]\nUSERID=batch\nCHANNEL=SYS\n");
		SystemConfig.setSystemName("HELPERS");
		RedisTestSupport.manager();

		// With false an existing user id is kept; with true it is overwritten from config.
		ParmExUtil.build(a, false);
		assertEquals("u1", pa.getUserId());
		ParmExUtil.build(a, true);
		assertEquals("batch", pa.getUserId());
		assertEquals("SYS", pa.getChannelNo());
		assertEquals("zh_CN", pa.getLanguage());
		// The time zone already set survives the forced build, while the language is filled in.
		assertEquals("+08:00", pa.getTimeZone());
		// The server string joins the user, the server IP and the app name with #.
		assertEquals("batch#10.0.0.1#app", pa.getServer());
		assertEquals(32, pa.getTransactions().length());
		CommandInput fresh = new CommandInput("z");
		ParmExUtil.build(fresh, false);
		// A fresh input gets the config section name as its appid.
		assertEquals("SYS_APP", new ParmEx(fresh).getAppid());
	}

	@Test
	public void poolReusesFreedObjects() {
		HyObjectPool pool = HyObjectPool.getPool();
		StringBuilder first = (StringBuilder) pool.getObject(StringBuilder.class);
		pool.freeObject(first);
		// Freeing the same object twice stores it once: the next get returns it, and the one after
		// returns a new instance.
		pool.freeObject(first);
		assertSame(first, pool.getObject(StringBuilder.class));
		assertNotSame(first, pool.getObject(StringBuilder.class));
	}
}
