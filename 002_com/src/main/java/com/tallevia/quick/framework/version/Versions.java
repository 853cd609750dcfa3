/*
 * Process-wide static record of the runtime name and the component versions; VersionsLoader
 * replaces both through set, and readers get whatever was stored last.
 */
package com.tallevia.quick.framework.version;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前运行时名称与已加载的版本列表，由VersionsLoader填写
 */
public class Versions {

	private static volatile String runtime;

	/**
	 * Starts as an empty list, so getVersions is not null before a load; runtime stays null until
	 * then.
	 */
	private static volatile List<VersionInfo> versions = new ArrayList<VersionInfo>();

	public static String getRuntime() {
		return runtime;
	}

	public static List<VersionInfo> getVersions() {
		return versions;
	}

	/**
	 * Package-private, so only classes in this package can replace the values.
	 */
	static void set(String runtime, List<VersionInfo> versions) {
		Versions.versions = versions;
		Versions.runtime = runtime;
	}
}
