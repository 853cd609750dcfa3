/*
 * Checks that VersionsTool publishes the loaded version list to Redis. Each entry is stored as
 * JSON under a key built from the loader's argument, in the same order as Versions reports,
 * replacing earlier contents and with an expiry.
 */
package com.tallevia.quick.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.comm.RedisTestSupport;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.redis.RedisManager;
import com.tallevia.quick.framework.version.VersionInfo;
import com.tallevia.quick.framework.version.Versions;
import com.tallevia.quick.framework.version.VersionsLoader;

import java.util.List;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class VersionsToolTest {

	@Test
	public void sharesLoadedVersionsAsRedisList() {
		RedisManager rm = RedisTestSupport.manager();
		// The argument "x" becomes the last segment of the Redis key read below.
		VersionsLoader.load("x");
		List<VersionInfo> versions = Versions.getVersions();
		assertFalse("junit's jar carries a manifest version", versions.isEmpty());

		// A stale entry is pushed first. Matching sizes afterwards show that sharing replaces the
		// list instead of appending to it.
		rm.rpush("runtime:versions:x", 600, "stale");
		VersionsTool.shareVersionsList();

		try (Jedis jd = rm.getJedis()) {
			List<String> stored = jd.lrange("runtime:versions:x", 0, -1);
			assertEquals(versions.size(), stored.size());
			for (int i = 0; i < stored.size(); i++) {
				// Each stored element is JSON whose name and version match the loaded entry at the
				// same index.
				CommandData cd = JsonUnit.fromJson(new CommandData(), stored.get(i));
				assertEquals(versions.get(i).name, cd.getParm("name").getStringColumn());
				assertEquals(versions.get(i).version, cd.getParm("version").getStringColumn());
			}
			org.junit.Assert.assertTrue(jd.ttl("runtime:versions:x") > 0);
		}
	}
}
