package com.lannenex.sh.comm;

import com.lannenex.sh.redis.RedisManager;

/**
 * Points the one RedisManager at the local Redis (127.0.0.1:6379, or REDIS_PORT) once per JVM.
 */
public class RedisTestSupport {

	private static boolean started;

	public static synchronized RedisManager manager() {
		RedisManager rm = RedisManager.getManager();
		if (!started) {
			rm.setIp("127.0.0.1");
			rm.setPort(System.getProperty("REDIS_PORT", "6379"));
			if (!rm.doInit()) {
				throw new IllegalStateException("redis init");
			}
			rm.startManager();
			started = true;
		}
		return rm;
	}
}
