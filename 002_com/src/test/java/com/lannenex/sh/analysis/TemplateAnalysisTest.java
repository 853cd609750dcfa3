/*
 * Checks that TemplateAnalysis replaces each {{ }} expression with the value it names, whether a
 * plain item, a table row by index or a nested object, while leaving single-brace text alone.
 */
package com.lannenex.sh.analysis;

import static org.junit.Assert.assertEquals;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Row;
import com.lannenex.sh.parm.Table;

import org.junit.Test;

public class TemplateAnalysisTest {

	@Test
	public void expandsExpressionsOverItemsTablesAndObjects() throws Exception {
		CommandData data = new CommandData();
		data.addParm("name", "O'Hara\\");
		Table tab = new Table("code");
		Row r = tab.addRow();
		r.addColumn("code", "MU5101");
		CommandData pax = new CommandData();
		pax.addParm("seat", "12A");
		data.addParm("flights", tab);
		data.addParm("pax", pax);

		TemplateAnalysis ta = new TemplateAnalysis();
		// The value's apostrophe and backslash are copied out verbatim; the quoted literal may
		// hold an escaped quote and }} without ending the expression.
		assertEquals("Dear O'Hara\\, {x} MU5101 seat 12A '}}' !",
				ta.analysis(data, "Dear {{ name }}, {x} {{ flights[0].code }} seat {{ pax.seat }} {{ '\\'}}\\'' }} !"));
		// An undefined name yields empty text, so both surrounding spaces remain.
		assertEquals("a  b", ta.analysis(data, "a {{ undefinedVar.x }} b"));
		data.addParm("note", "line 1\r\nline 2");
		assertEquals("line 1\r\nline 2!", ta.analysis(data, "{{ note }}!"));
	}
}
