/*
 * Contract for saving and loading every variable through a CommandData.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandData;

public interface SessionData {
	/**
	 * 保存所有变量
	 */
	public void save(CommandData data);
	/**
	 * 加载所有变量
	 */
	public void load(CommandData data);
}
