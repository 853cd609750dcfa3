package com.lannenex.sh.redis;

import static org.junit.Assert.assertEquals;

import com.lannenex.sh.comm.RedisTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Needs a Redis sentinel on 127.0.0.1:26379 watching the local Redis as "mymaster" (.ci/run
 * starts one). Runs in its own JVM, so the one RedisManager starts in sentinel mode.
 */
public class RedisSentinelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void connectsThroughTheSentinelAndRebuildsABrokenPool() throws Exception {
		RedisTestSupport.useConfig(tmp.getRoot(),
				"[REDIS]\nSENTINELPOOLNAME=mymaster\nIP=127.0.0.1:26379\n");

		RedisManager rm = RedisManager.getManager();
		org.junit.Assert.assertTrue(rm.init());
		rm.startManager();
		rm.set("t:sentinel", "via-sentinel", 60);
		assertEquals("via-sentinel", rm.get("t:sentinel"));

		rm.stopManager();
		assertEquals("via-sentinel", rm.get("t:sentinel"));
	}
}
