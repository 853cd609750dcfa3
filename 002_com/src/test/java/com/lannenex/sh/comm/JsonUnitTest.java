/*
 * Checks JsonUnit text round trips for CommandData, tables and command headers. Also covers its
 * lenient parser, how parse errors surface, and the binary toByte/fromByte form of commands.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;
import com.lannenex.sh.parm.Row;
import com.lannenex.sh.parm.Table;
import com.lannenex.sh.parm.TimeZoneDate;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class JsonUnitTest {

	/**
	 * The name mixes a quote, a backslash, a newline and a non-ASCII character, so every escape
	 * path is exercised.
	 */
	static CommandData sample() {
		CommandData data = new CommandData();
		data.addParm("name", "He said \"hi\"\\ \n 票");
		CommandData pax = new CommandData();
		pax.addParm("seat", "12A");
		data.addParm("pax", pax);
		Table segs = new Table("from", "to");
		Row r = segs.addRow();
		r.addColumn("from", "PVG");
		r.addColumn("to", "PEK");
		r = segs.addRow();
		r.addColumn("from", "PEK");
		r.addColumn("to", "CAN");
		data.addParm("segs", segs);
		return data;
	}

	@Test
	public void roundTripKeepsStringsObjectsAndTables() {
		String json = JsonUnit.toJson(sample());
		CommandData back = JsonUnit.fromJson(new CommandData(), json);
		assertEquals("He said \"hi\"\\ \n 票", back.getParm("name").getStringColumn());
		assertEquals("12A", back.getParm("pax").getObjectColumn().getParm("seat").getStringColumn());
		Table segs = back.getParm("segs").getTableColumn();
		assertEquals(2, segs.getRowCount());
		assertEquals("CAN", segs.getRow(1).getColumn("to").getStringColumn());
		// Serializing the parsed data again gives identical text, so the output order stays stable
		// across a round trip.
		assertEquals(json, JsonUnit.toJson(back));

		Table t = JsonUnit.tableFromJson(JsonUnit.tableToJson(segs));
		assertEquals("PEK", t.getRow(0).getColumn("to").getStringColumn());
		// A null table serializes as an empty array, and an object where an array is expected
		// parses to null.
		assertEquals("[]", JsonUnit.tableToJson(null));
		assertNull(JsonUnit.tableFromJson("{\"a\":1}"));
	}

	@Test
	public void commandHeadersSurvive() {
		CommandRet ret = new CommandRet("id-1");
		ret.setError("900-01-01-00001", "bad", new Object[] { "A", 3 });
		ret.setInnerdesc("inner");
		CommandRet back = (CommandRet) JsonUnit.fromJson(new CommandRet(""), JsonUnit.toJson(ret));
		assertEquals("id-1", back.getId());
		assertEquals("900-01-01-00001", back.getErrorCode());
		assertEquals("bad", back.getErrorDesc());
		assertEquals("inner", back.getInnerdesc());
		// Error parameters come back as strings, so the integer 3 returns as "3".
		assertEquals("3", back.getErrorparms()[1]);

		CommandInput in = new CommandInput("queryFlight");
		CommandInput inBack = (CommandInput) JsonUnit.fromJson(new CommandInput(""), JsonUnit.toJson(in));
		assertEquals("queryFlight", inBack.getName());
		// The input's id survives the round trip along with its name.
		assertEquals(in.getId(), inBack.getId());
	}

	@Test
	public void escapesAndUnquotedValues() {
		// Single quotes, unquoted keys, spaces around the colon, and Unicode and slash escapes are
		// all accepted. An unquoted 12 is read as an integer, and an empty string still creates
		// the item.
		CommandData d = JsonUnit.fromJson(new CommandData(), "{'a':'\\u4e2d\\t\\/x', b : 12 ,c:\"\"}");
		assertEquals("中\t/x", d.getParm("a").getStringColumn());
		assertEquals(12, d.getParm("b").getIntegerColumn());
		assertTrue(d.exitItem("c"));
	}

	@Test
	public void malformedJsonMarksACommandRet() {
		// Each input is broken differently: a top-level array, an unterminated string, a missing
		// colon, a missing comma and stray text in a value. Every one sets the same error code on
		// the CommandRet.
		String[] bad = { "[1]", "{\"a\":\"open", "{\"a\" 1}", "{\"a\":1 \"b\":2}", "{\"a\":x{}" };
		for (String json : bad) {
			CommandRet ret = (CommandRet) JsonUnit.fromJson(new CommandRet(""), json);
			assertEquals(json, "900-00-01-00801", ret.getErrorCode());
		}
		// A plain CommandData gets no error marker, and the pairs read before the fault are kept.
		CommandData plain = JsonUnit.fromJson(new CommandData(), "{\"a\":\"1\",\"b\"");
		assertEquals("1", plain.getParm("a").getStringColumn());
	}

	@Test
	public void readErrorsAreSyntaxErrors() {
		// This reader fails on every read; the tokener must turn the IOException into a
		// JSONException whose message starts with the IO message.
		MyJsonTokener tok = new MyJsonTokener(new Reader() {
			public int read(char[] cbuf, int off, int len) throws IOException {
				throw new IOException("disk gone");
			}

			public void close() {
			}
		});
		try {
			tok.next();
			fail();
		} catch (JSONException e) {
			assertTrue(e.getMessage().startsWith("disk gone"));
		}
	}

	@Test
	public void binaryFormKeepsOnlyAllowedClasses() {
		CommandInput in = new CommandInput("book");
		in.addParm("when", new Date(0));
		in.addParm("segs", sample().getParm("segs").getTableColumn());
		// Date values and tables survive the binary form.
		CommandInput back = CommandInput.fromByte(CommandInput.toByte(in));
		assertNotNull(back);
		assertEquals("book", back.getName());
		assertEquals(new Date(0), back.getParm("when").getDateColumn());
		assertEquals(2, back.getParm("segs").getTableColumn().getRowCount());

		CommandRet ret = new CommandRet("r");
		ret.setError("E1", "desc", new Object[0]);
		assertEquals("E1", CommandRet.fromByte(CommandRet.toByte(ret)).getErrorCode());
		// The bytes of a CommandInput do not decode as a CommandRet, and the result is null rather
		// than a cast error.
		assertNull(CommandRet.fromByte(CommandInput.toByte(in)));

		// a TimeZoneDate carries a JDK zone class that is not on the allow-list
		in.addParm("zoned", new TimeZoneDate(new Date(0), TimeZone.getTimeZone("Asia/Shanghai")));
		// The whole input comes back null, not the input with only the zoned item left out.
		assertNull(CommandInput.fromByte(CommandInput.toByte(in)));
	}
}
