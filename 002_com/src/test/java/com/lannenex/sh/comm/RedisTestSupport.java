package com.lannenex.sh.comm;

import com.lannenex.sh.redis.RedisManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Points the one RedisManager at the local Redis (127.0.0.1:6379, or REDIS_PORT) once per JVM,
 * and loads a test's config.ini as the SystemConfig.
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

	/** Writes ini as dir/config.ini and makes it the SystemConfig. */
	public static void useConfig(File dir, String ini) throws IOException {
		Files.write(new File(dir, "config.ini").toPath(), ini.getBytes());
		SystemConfig.setConfigPath(dir.getAbsolutePath());
		HyConfig config = new HyConfig();
		config.loadFile("config.ini");
		SystemConfig.initConfig(config);
	}
}
