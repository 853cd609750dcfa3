/*
 * Integration tests for RedisManager against a live Redis server. They cover pool rebuilding after
 * a failed borrow, string values with expiry, counters, hashes, lists, namespace-keyed overloads
 * and raw callbacks. Each test cleans its keys up front with del, so reruns start from the same
 * state.
 */
package com.lannenex.sh.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lannenex.sh.comm.RedisTestSupport;
import com.lannenex.sh.constant.RedisNamespaceEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;

public class RedisManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aFailedBorrowRebuildsThePoolFromConfigAndClosesTheOldOne() throws Exception {
		RedisManager rm = RedisTestSupport.manager();
		// Points the config at the local Redis, with the port taken from the REDIS_PORT system
		// property and defaulting to 6379.
		RedisTestSupport.useConfig(tmp.getRoot(),
				"[REDIS]\nREDISIP=127.0.0.1\nREDISPORT=" + System.getProperty("REDIS_PORT", "6379") + "\n");
		// A pool of one connection with a 100 ms wait makes a second borrow fail fast. The stop
		// and start calls apply the new config.
		JedisPoolConfig one = new JedisPoolConfig();
		one.setMaxTotal(1);
		one.setMaxWaitMillis(100);
		rm.setPoolConfig(one);
		rm.stopManager();
		rm.startManager();

		Jedis held = rm.getJedis();
		// Naming the held connection lets the new pool's CLIENT LIST show whether the old
		// connection is still open.
		held.clientSetname("t-old-pool");
		Jedis fresh = rm.getJedis(); // the pool is exhausted, so it is rebuilt
		held.close();
		// Closing a connection from the discarded pool really closes it, so its name is gone from
		// the server.
		assertFalse(fresh.clientList().contains("name=t-old-pool"));
		fresh.close();
		// Clearing the custom config and restarting gives later tests a normal pool.
		rm.setPoolConfig(null);
		rm.stopManager();
		rm.startManager();
	}

	@Test
	public void stringsCountersAndExpiry() {
		RedisManager rm = RedisTestSupport.manager();
		rm.del("t:str");
		// An expiry of 0 stores the key without a TTL, which TTL reports as -1.
		rm.set("t:str", "v1", 0);
		assertEquals("v1", rm.get("t:str"));
		assertEquals(-1, rm.keyTTL("t:str"));
		rm.set("t:str", "v2", 100);
		assertTrue(rm.keyTTL("t:str") > 90);

		// The namespace overload stores under the namespace prefix, a colon and the id.
		rm.set(RedisNamespaceEnum.api_cache_order, "42", "order", 60);
		assertEquals("order", rm.get("api:cache:order:42"));
		assertEquals("order", rm.get(RedisNamespaceEnum.api_cache_order, "42"));
		rm.del(RedisNamespaceEnum.api_cache_order, "42");
		assertNull(rm.get("api:cache:order:42"));

		rm.del("t:cnt");
		// Incrementing a missing counter starts from 0, giving 1. A missing key reports TTL -2.
		assertEquals(1, rm.incrCount("t:cnt"));
		assertEquals(2, rm.incrCount("t:cnt"));
		assertEquals(1, rm.decrCount("t:cnt"));
		assertEquals(1, rm.count("t:cnt"));
		assertEquals(-2, rm.keyTTL("t:none"));
	}

	@Test
	public void hashesListsAndCallbacks() {
		RedisManager rm = RedisTestSupport.manager();
		rm.del("t:h1");
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("PVG", "Shanghai");
		fields.put("PEK", "Beijing");
		rm.put("t:h1", 120, fields);
		assertTrue(rm.keyTTL("t:h1") > 100);
		assertEquals(2, rm.hashSize("t:h1"));
		// An empty field array returns the whole hash, and a missing field is simply absent from a
		// partial read.
		assertEquals(fields, rm.getHash("t:h1", new String[0]));
		Map<String, String> some = rm.getHash("t:h1", "PVG", "CAN");
		assertEquals("Shanghai", some.get("PVG"));
		assertNull(some.get("CAN"));
		assertTrue(rm.hashExit("t:h1", "PEK"));
		rm.delHash("t:h1", "PEK");
		assertFalse(rm.hashExit("t:h1", "PEK"));
		rm.put(RedisNamespaceEnum.api_cache_order, "h2", -1, fields);
		assertEquals(2, rm.hashSize(RedisNamespaceEnum.api_cache_order, "h2"));
		// With only a pattern, getHash returns matching key names, and a blank pattern returns an
		// empty set.
		Set<String> keys = rm.getHash("api:cache:order:h*");
		assertTrue(keys.contains("api:cache:order:h2"));
		assertTrue(rm.getHash(" ").isEmpty());
		// A null field list deletes the entire hash, so its size drops to 0.
		rm.delHash(RedisNamespaceEnum.api_cache_order, "h2", (String[]) null);
		assertEquals(0, rm.hashSize(RedisNamespaceEnum.api_cache_order, "h2"));

		rm.del("t:list");
		rm.rpush("t:list", 60, "a", "b");
		// Pushing no values is accepted without error.
		rm.rpush(RedisNamespaceEnum.public_log, "list", -1);
		// A one-element array lets the anonymous callback pass the length back out.
		final long[] len = new long[1];
		rm.execute(new IRedisCallback() {
			public void execute(redis.clients.jedis.Jedis jd) {
				len[0] = jd.llen("t:list");
				assertEquals("b", jd.lindex("t:list", 1));
			}
		});
		assertEquals(2, len[0]);
	}
}
