/*
 * Publishes this process's version entries to Redis under a key built from the runtime name,
 * passing 600 with each write; a blank runtime name means nothing is written, and Redis failures
 * are swallowed.
 */
package com.tallevia.quick.framework.util;

import com.lannenex.sh.constant.RedisNamespaceEnum;
import com.lannenex.sh.redis.RedisManager;
import com.tallevia.quick.framework.version.VersionInfo;
import com.tallevia.quick.framework.version.Versions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionsTool {
	
	//运行时版本信息的键后缀
	public static final String SUFFIUX_RUNTIME_VERSIONS = "runtime:versions";

	private static final Logger LOGGER = LoggerFactory.getLogger(VersionsTool.class);

	@Deprecated
	public static void shareVersions(){
		String runtime = Versions.getRuntime();
		
		List<VersionInfo> list = Versions.getVersions();
		
		if(runtime == null || runtime.trim().isEmpty()){
			LOGGER.info("Versions.getRuntime is Blank");
			return;
		}
		
		Map<String, String> map = new HashMap<String, String>();
		for(VersionInfo vi: list){
			map.put(vi.name, vi.toJson());
		}
		
		try {
			RedisManager.getManager().put("runtime:versionold:" + runtime, 600, map);
		} catch (Exception e) {
		}
	}
	
	public static void shareVersionsList(){
		String runtime = Versions.getRuntime();
		List<VersionInfo> list = Versions.getVersions();
		
		if(runtime == null || runtime.trim().isEmpty()){
			LOGGER.info("Versions.getRuntime is Blank");
			return;
		}
		
		if(list == null || list.size() == 0){
			LOGGER.info("Versions.getVersions() is Blank");
			return;
		}
		
		String[] vs = new String[list.size()];
		int i = 0;
		for(VersionInfo vi: list){
			// Null entries are kept as the text "null" so the list length matches the version
			// count.
			vs[i++] = vi == null?"null":vi.toJson();
		}
		
		try {
			// Deleting first makes the rpush replace the list instead of appending to a previous
			// run's entries.
			RedisManager.getManager().del(RedisNamespaceEnum.runtime_versions.code() + ":" + runtime);
			RedisManager.getManager().rpush(RedisNamespaceEnum.runtime_versions.code() + ":" + runtime, 600, vs);
		} catch (Exception e) {
		}
	}

}
