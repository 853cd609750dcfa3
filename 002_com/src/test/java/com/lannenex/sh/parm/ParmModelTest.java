/*
 * Exercises the CommandData, Table, Row and Item value model. It covers typed reads with defaults,
 * deep copies, merging and renaming of keys, sorting by each value kind including multi-key and
 * nested-table sorts, column-subset copies, and date formatting under the time-zone context.
 */
package com.lannenex.sh.parm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tallevia.quick.framework.timezone.TimeZoneContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class ParmModelTest {

	/**
	 * Builds three rows with seats stored as text, fares as BigDecimal and departure dates as
	 * text. The fares 99.5 and 99.50 are equal in value but differ in scale.
	 */
	static Table flights() {
		Table tab = new Table("no", "seats", "fare", "dep");
		String[][] rows = { { "MU2", "10", "99.5", "2024-01-03" }, { "CA1", "9", "120", "2024-01-01" },
				{ "MU1", "100", "99.50", "2024-01-02" } };
		for (String[] r : rows) {
			Row row = tab.addRow();
			row.addColumn("no", r[0]);
			row.addColumn("seats", r[1]);
			row.addColumn("fare", new BigDecimal(r[2]));
			row.addColumn("dep", r[3]);
		}
		return tab;
	}

	/**
	 * Collects one column's string values in row order, for comparing sort results.
	 */
	static List<String> col(Table tab, String name) {
		List<String> out = new ArrayList<String>();
		for (Row r : tab) {
			out.add(r.getColumn(name).getStringColumn());
		}
		return out;
	}

	@Test
	public void commandDataHoldsTypedValuesAndCopiesDeep() {
		CommandData data = new CommandData();
		data.addParm("name", "  Li Lei ");
		data.addParm("age", 30);
		data.addParm("fare", new BigDecimal("1E+3"));
		data.addParm("flights", flights());
		CommandData pax = new CommandData();
		pax.addParm("seat", "12A");
		data.addParm("pax", pax);

		// String reads trim surrounding spaces.
		assertEquals("Li Lei", data.getParm("name").getStringColumn());
		assertEquals(30, data.getParm("age").getIntegerColumn());
		// A BigDecimal in exponent form reads back as plain digits: 1E+3 becomes "1000".
		assertEquals("1000", data.getParm("fare").getStringColumn());
		assertEquals("", data.getParm("missing").getStringColumn());
		// A missing key reads as an empty string, and non-numeric text reads as BigDecimal zero.
		assertEquals(BigDecimal.ZERO, data.getParm("name").getBigDecimalColumn());

		// Changes made through the copy's nested object and table row must not reach the original,
		// so copy is deep.
		CommandData copy = data.copy();
		copy.getParm("pax").getObjectColumn().addParm("seat", "1C");
		copy.getParm("flights").getTableColumn().getRow(0).addColumn("no", "XX");
		assertEquals("12A", pax.getParm("seat").getStringColumn());
		assertEquals("MU2", data.getParm("flights").getTableColumn().getRow(0).getColumn("no").getStringColumn());

		CommandData target = new CommandData();
		target.addParm("name", "kept");
		// Without the flag, appendTo keeps keys the target already has. Passing true overwrites
		// them.
		data.appendTo(target);
		assertEquals("kept", target.getParm("name").getStringColumn());
		data.appendTo(target, true);
		assertEquals("Li Lei", target.getParm("name").getStringColumn());

		CommandData only = new CommandData();
		only.addParm("other", "x");
		data.copyTo(only, "name,age");
		// The target held one item and two keys were named, yet it ends with two items.
		assertEquals(2, only.getItemList().size());

		assertTrue(data.renameKey("age", "years"));
		// Renaming fails when the new key already exists, and the value stays under "years".
		assertFalse(data.renameKey("years", "name"));
		assertEquals(30, data.getParm("years").getIntegerColumn());
	}

	@Test
	public void tablesSortByEachKindAndCopyColumns() {
		Table tab = flights();
		tab.sort("no");
		assertEquals(List.of("CA1", "MU1", "MU2"), col(tab, "no"));
		// Numeric sorting orders 9, 10, 100, whereas text sorting would give "10", "100", "9".
		tab.sortInteger("seats");
		assertEquals(List.of("9", "10", "100"), col(tab, "seats"));
		tab.sortDesc("no");
		assertEquals(List.of("MU2", "MU1", "CA1"), col(tab, "no"));
		tab.sortIntegerDesc("seats");
		assertEquals(List.of("100", "10", "9"), col(tab, "seats"));
		tab.sortDate("dep");
		assertEquals(List.of("CA1", "MU1", "MU2"), col(tab, "no"));
		tab.sortDateDesc("dep");
		assertEquals(List.of("MU2", "MU1", "CA1"), col(tab, "no"));
		tab.sortDate("dep");
		Table gaps = new Table("dep");
		for (String d : new String[] { "2024-01-02", "", "2024-01-01" }) {
			gaps.addRow().addColumn("dep", d);
		}
		// An empty date sorts first in both ascending and descending order.
		gaps.sortDate("dep");
		assertEquals(List.of("", "2024-01-01", "2024-01-02"), col(gaps, "dep"));
		gaps.sortDateDesc("dep");
		assertEquals(List.of("", "2024-01-02", "2024-01-01"), col(gaps, "dep"));
		// 99.5 and 99.50 are the same fare, so seats decide
		tab.sortBigDecimal("fare,seats");
		assertEquals(List.of("MU2", "MU1", "CA1"), col(tab, "no"));

		Table nested = new Table("leg");
		for (String s : new String[] { "b", "a", "c" }) {
			Table inner = new Table("code");
			inner.addRow().addColumn("code", s);
			nested.addRow().addColumn("leg", inner);
		}
		// Outer rows are ordered by the code held in each row's nested table.
		nested.sortByInnerColumn("leg", "code");
		assertEquals("a", nested.getRow(0).getColumn("leg").getTableColumn().getRow(0).getColumn("code").getStringColumn());

		// The copy keeps the columns in the requested order, and its rows are separate from the
		// source rows.
		Table two = tab.copy(new String[] { "seats", "no" });
		assertArrayEquals(new String[] { "seats", "no" }, two.getColumns());
		two.getRow(0).addColumn("no", "ZZ");
		assertEquals("MU2", tab.getRow(0).getColumn("no").getStringColumn());
		assertEquals(3, two.getRowCount());
	}

	@Test
	public void timeZoneDatesFormatByTheirOwnOrTheUserZone() {
		// With a plain Date formatted in +08:00, the epoch shows as 08:00 with the offset
		// appended.
		TimeZoneContext.getContext().setUp("+00:00", "+08:00");
		Date epoch = new Date(0);
		assertEquals("1970-01-01 08:00:00+08:00", new Item(epoch).getStringColumn());
		// A TimeZoneDate uses its own zone and pattern, so the epoch at GMT+05:30 prints as 05:30.
		assertEquals("1970-01-01 05:30", new Item(new TimeZoneDate(epoch, TimeZone.getTimeZone("GMT+05:30"), "yyyy-MM-dd HH:mm")).getStringColumn());
		assertEquals("19700101", new Item(new TimeZoneDate(epoch, "yyyyMMdd")).getStringColumn());
		// An explicit zone and pattern override the context, and text that is not a date yields
		// null.
		assertEquals("1970-01-01 00:00", new Item(epoch).getDateStringColumn("+00:00", "yyyy-MM-dd HH:mm"));
		assertNull(new Item("not a date").getDateStringColumn("+00:00", "yyyy"));
	}
}
