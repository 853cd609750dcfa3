/*
 * Covers XML-to-CommandData conversion and plain text file reading. Attributes and leaf elements
 * become string parms, and an element carrying both attributes and text becomes an object whose
 * text sits under the element's own name. Repeated siblings become a table with one row per
 * occurrence. A parse failure returns null and is logged to stderr, which the test captures.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Table;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void attributesLeavesAndRepeatsBecomeData() {
		CommandData d = XmlUtil.xmlJSON("<order no=\"O1\"><pnr>ABC</pnr><fare cur=\"CNY\">100</fare>"
				+ "<pax><name>LI</name></pax><pax><name>WANG</name></pax><tag>a</tag><tag>b</tag></order>");
		// The root element itself becomes an object parm named after it.
		CommandData order = d.getParm("order").getObjectColumn();
		assertEquals("O1", order.getParm("no").getStringColumn());
		assertEquals("ABC", order.getParm("pnr").getStringColumn());
		CommandData fare = order.getParm("fare").getObjectColumn();
		assertEquals("CNY", fare.getParm("cur").getStringColumn());
		// Text of an element with attributes is stored under the element's name inside its own
		// object.
		assertEquals("100", fare.getParm("fare").getStringColumn());
		Table pax = order.getParm("pax").getTableColumn();
		assertEquals(2, pax.getRowCount());
		assertEquals("WANG", pax.getRow(1).getColumn("name").getStringColumn());
		Table tags = order.getParm("tag").getTableColumn();
		// Repeated leaf elements still become a table, each row holding the text in a column named
		// after the element.
		assertEquals("b", tags.getRow(1).getColumn("tag").getStringColumn());

		// stderr is swapped for a buffer so the parse-failure log can be inspected. The finally
		// block restores it even if the assertion fails.
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(log, true));
		try {
			// An unclosed root element makes the parse fail, and the method returns null.
			assertNull(XmlUtil.xmlJSON("<open>"));
		} finally {
			System.setErr(err);
		}
		// the log names the XML and carries the parse error
		org.junit.Assert.assertTrue(log.toString(), log.toString().contains("parse xml err:<open>"));
		org.junit.Assert.assertTrue(log.toString(), log.toString().contains("JDOMParseException"));
	}

	@Test
	public void readsATextFileJoiningItsLines() throws Exception {
		File f = tmp.newFile("a.xml");
		Files.write(f.toPath(), "<a>\n  <b>票</b>\n</a>\n".getBytes(StandardCharsets.UTF_8));
		// Lines are joined with no separator, so line breaks vanish but leading indentation is
		// kept. The file is read as UTF-8, so 票 survives.
		assertEquals("<a>  <b>票</b></a>", XmlUtil.readTxtFile(f.getAbsolutePath()));
		// A missing file gives an empty string rather than an exception.
		assertEquals("", XmlUtil.readTxtFile(new File(tmp.getRoot(), "none").getAbsolutePath()));
	}
}
