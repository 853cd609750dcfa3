/*
 * Builds long strings in a list of char blocks instead of one growing array, so existing text is
 * never copied while writing. The first block holds 1024 chars, and each new block is twice the
 * size of the last; len counts all chars written.
 */
package com.lannenex.sh.comm;

import java.util.ArrayList;

/**
 * 内部字符串，高效处理长字符串
 *
 */
public class MyStringBuilder {

	private static final int max_len = 1024;

	private int len;
	private ArrayList<char[]> list;
	private char[] cur;
	private int pos;

	public MyStringBuilder() {
		list = new ArrayList<char[]>();
		cur = new char[max_len];
		list.add(cur);
	}

	public void write(String str) {
		for (int i = 0; i < str.length(); i++) {
			write(str.charAt(i));
		}
	}

	public void write(String str, int start, int end) {
		for (int i = start; i < end; i++) {
			write(str.charAt(i));
		}
	}

	public void write(char c) {
		if (pos == cur.length) {
			cur = new char[cur.length * 2];
			list.add(cur);
			pos = 0;
		}
		cur[pos++] = c;
		len++;
	}

	@Override
	public String toString() {
		if (list.size() == 1) {
			return new String(cur, 0, len);
		}
		// Every block before the last is full, so copying stops after len chars and takes only the
		// used part of the last block.
		char[] ret = new char[len];

		int li_len = len;
		int li_s = 0;
		for (int i = 0; i < list.size(); i++) {
			int li_cy = (li_len > list.get(i).length) ? list.get(i).length : li_len;
			System.arraycopy(list.get(i), 0, ret, li_s, li_cy);
			li_len -= li_cy;
			li_s += li_cy;
		}
		return new String(ret);

	}
}
