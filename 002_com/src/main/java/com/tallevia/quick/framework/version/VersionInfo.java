/*
 * Name and version pair for one component; toJson copies both into a CommandData and returns the
 * text JsonUnit produces for it.
 */
package com.tallevia.quick.framework.version;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.parm.CommandData;

/**
 * 一个运行组件的版本信息
 */
public class VersionInfo {

	public String name;

	public String version;

	public VersionInfo(String name, String version) {
		this.name = name;
		this.version = version;
	}

	/**
	 * {"name":..,"version":..}
	 */
	public String toJson() {
		CommandData data = new CommandData();
		data.addParm("name", name);
		data.addParm("version", version);
		return JsonUnit.toJson(data);
	}
}
