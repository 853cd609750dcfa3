/*
 * Pins the text layout of TAM and ATS log lines and of global transaction ids. A header marker and
 * timestamp with the server IP come first, then app name, pid, thread id, transaction id and
 * level. ATS output is captured from stderr, and its per-thread context drives the argument-free
 * output call.
 */
package com.tallevia.quick.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannenex.sh.comm.RedisTestSupport;
import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.comm.Unit;
import com.tallevia.quick.log.ats.AtsContext;
import com.tallevia.quick.log.ats.AtsLogHelper;
import com.tallevia.quick.log.tam.TAMLogHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

public class LogFormatTest {

	/**
	 * Runs the action with stderr redirected to a buffer and restores the stream in finally.
	 */
	static String captureErr(Runnable r) {
		PrintStream old = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			r.run();
		} finally {
			System.setErr(old);
		}
		return out.toString();
	}

	@Test
	public void tamLinesCarryServerAppTidAndLevel() {
		SystemConfig.setServerIp("10.1.1.1");
		SystemConfig.setAppName("app");
		// The header is "!", the app name, ":log.", pid, a comma, thread id, then "#" with the
		// transaction id and fixed separators.
		String head = "!app:log." + Unit.getPid() + "," + Unit.getThreadId() + "#T9%&*^:";
		String err = TAMLogHelper.getErrorLog("T9", "db down");
		// Lines start with the marker, a 14-digit timestamp, a colon, three digits, a dot and the
		// server IP.
		assertTrue(err, Pattern.matches("\\[#%&\\*\\^\\]\\d{14}:\\d{3}\\.10\\.1\\.1\\.1.*", err));
		assertTrue(err, err.endsWith(head + "ERROR>db down"));
		// The arguments 10, 1, 35, 0 appear as TpsTotal, TpsFail, ResTime=35 and TpsTimeout=0, so
		// output order differs from argument order.
		assertTrue(TAMLogHelper.getRunningLog("T9", "10", "1", "35", "0")
				.endsWith(head + "RUNNING>TpsTotal=10;TpsFail=1;TpsTimeout=0;ResTime=35;"));
	}

	@Test
	public void atsLinesAndTransactionIds() {
		RedisTestSupport.manager();
		SystemConfig.setAppName("app");
		SystemConfig.setServerIp("10.1.1.1");
		final Map<String, String> extend = new LinkedHashMap<String, String>();
		extend.put("IP", "10.1.1.1");
		extend.put("Action", "/api");
		String out = captureErr(new Runnable() {
			public void run() {
				AtsLogHelper.outputAtsLog("STAT_IN", "mod", "TID1", "", extend, "{\"a\":1}");
			}
		});
		// Output is split after the marker into a header line, a key=value; line from the extend
		// map and the body line.
		String[] lines = out.substring(out.indexOf("[#%&*^]")).split("\n");
		assertTrue(lines[0], lines[0].contains("!LCC:app-mod." + Unit.getPid() + ","));
		// Empty fields in the header print as NA.
		assertTrue(lines[0], lines[0].endsWith("#TID1%NA&NA*^:STAT_IN>"));
		assertEquals("IP=10.1.1.1;Action=/api;", lines[1]);
		assertEquals("{\"a\":1}", lines[2]);

		AtsContext ctx = AtsLogHelper.getAtsContext();
		ctx.setLevel("DAUDIT_IN");
		ctx.setModule("m");
		ctx.setUserid("u1");
		// With no extend map of its own, the output still carries an IP entry with the server IP.
		ctx.setExtend(null);
		out = captureErr(new Runnable() {
			public void run() {
				AtsLogHelper.outputAtsLog();
			}
		});
		assertTrue(out, out.contains("&u1*^:DAUDIT_IN>\nIP=10.1.1.1;\n"));
		// destory resets the context, so its user id reads null.
		AtsLogHelper.destory();
		assertEquals(null, AtsLogHelper.getAtsContext().getUserid());

		SystemConfig.setSystemName("QUICK");
		String id1 = AtsLogHelper.getGloalTransactionID();
		String id2 = AtsLogHelper.getGloalTransactionID();
		// Ids are the system name padded with X to ten characters, a 14-digit timestamp and an
		// 8-digit counter that wraps at 100000000.
		assertTrue(id1, Pattern.matches("QUICKXXXXX\\d{14}\\d{8}", id1));
		assertEquals((Long.parseLong(id1.substring(24)) + 1) % 100000000L, Long.parseLong(id2.substring(24)));
		SystemConfig.setSystemName("ABCDEFGHIJKL");
		// A name longer than ten characters is cut to its first ten, with the timestamp following
		// directly.
		assertTrue(AtsLogHelper.getGloalTransactionID().startsWith("ABCDEFGHIJ2"));
	}
}
