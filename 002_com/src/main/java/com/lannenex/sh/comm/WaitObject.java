/*
 * Holds the results a waiter collects: with no inputs set, a single CommandRet; after setInput,
 * one result per input id. locknum counts the outstanding inputs, and unLock reports when that
 * count reaches zero.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandRet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class WaitObject {
	private int locknum = 1;
	private CommandRet ret;

	private Hashtable<String, CommandInputRet> items;

	public void set(String sessionid, CommandRet ret) {
		if (items == null) {
			this.ret = ret;
		} else {
			// Results for unknown session ids are dropped.
			if (items.containsKey(sessionid)) {
				items.get(sessionid).setRet(ret);
			}
		}
	}

	public CommandRet get() {
		return this.ret;
	}

	public Object getRetNotNull() {
		if (items == null) {
			return this.ret;
		}
		
		// null while any input is still missing its result
		Enumeration<String> e = items.keys();
		while(e.hasMoreElements()){
			CommandInputRet ret = items.get(e.nextElement());
			if (ret.getRet() == null) {
				return null;
			}
		}

		// A placeholder non-null object signals that every input has a result.
		return new Object();
	}

	public void setInput(List<CommandInputRet> input) {
		locknum = input.size();

		items = new Hashtable<String, CommandInputRet>();

		for (CommandInputRet item : input) {
			items.put(item.getId(), item);
		}
	}

	public boolean unLock() {
		locknum--;

		if (locknum <= 0) {
			return true;
		} else {
			return false;
		}
	}
}
