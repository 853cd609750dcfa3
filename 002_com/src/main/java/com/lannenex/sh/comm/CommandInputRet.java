/*
 * Adds an optional CommandRet to a CommandInput so a command and its result can travel together;
 * it is null until setRet is called.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;

public class CommandInputRet extends CommandInput {
	
	private static final long serialVersionUID = 58188726854525636L;
	
	private CommandRet ret = null;
	
	public CommandInputRet(String name) {
		super(name);
	}

	public CommandRet getRet() {
		return ret;
	}

	public void setRet(CommandRet ret) {
		this.ret = ret;
	}

}
