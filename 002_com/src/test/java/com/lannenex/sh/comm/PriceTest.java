/*
 * Checks Util price rounding and formatting. A rule's precision and roundMode are applied within
 * the limit given as the last integer argument.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Table;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

public class PriceTest {

	/**
	 * Builds the rule data that computePrice and the format helpers read.
	 */
	static CommandData rule(int precision, String roundMode) {
		CommandData d = new CommandData();
		d.addParm("precision", precision);
		d.addParm("roundMode", roundMode);
		return d;
	}

	static BigDecimal bd(String s) {
		return new BigDecimal(s);
	}

	@Test
	public void twoDecimalCurrency() {
		assertEquals(bd("12.35"), Util.computePrice(bd("12.345"), rule(2, "HALF_UP"), 2));
		// DOWN at one place truncates 12.345 to 12.3 instead of rounding it.
		assertEquals(bd("12.3"), Util.computePrice(bd("12.345"), rule(1, "DOWN"), 2));
		assertEquals(bd("12.50"), Util.formatPrice(bd("12.5"), 2));
		// formatPrice pads shorter scales up to two places but leaves a longer scale as it is.
		assertEquals(bd("12.345"), Util.formatPrice(bd("12.345"), 2));
		assertEquals(bd("12.30"), Util.computeAndFormatPrice(bd("12.345"), rule(1, "DOWN"), 2));
		assertTrue(Util.checkPricePrecision(bd("12.30"), 2, 2));
		// Precision 4 is capped to 2, and 12.345 with three places exceeds that.
		assertFalse(Util.checkPricePrecision(bd("12.345"), 4, 2));
		assertEquals(2, Util.getValidPrecision(rule(4, "UP"), 2));
		assertEquals(bd("12.5"), Util.formatPrice(bd("12.5"), rule(1, "UP"), 2));
	}

	@Test
	public void zeroDecimalCurrency() {
		// Precision 2 is capped to 0 here, so HALF_UP rounds 1234.5 to 1235.
		assertEquals(bd("1235"), Util.computePrice(bd("1234.5"), rule(2, "HALF_UP"), 0));
		assertEquals(bd("1234"), Util.formatPrice(bd("1234.00"), 0));
		// With the currency code argument the result has no decimals despite the 2.
		assertEquals(bd("1234"), Util.formatPrice(bd("1234.00"), 2, "JPY"));
		assertFalse(Util.checkPricePrecision(bd("1234.5"), 2, 0));
		// A negative precision is kept but clamped at -5; a null rule gives 0 here.
		assertEquals(-5, Util.getValidPrecision(rule(-9, "UP"), 0));
		assertEquals(0, Util.getValidPrecision(null, 0));

		Table tab = new Table("fare");
		tab.addRow().addColumn("fare", bd("100.00"));
		tab.addRow().addColumn("fare", "99.5");
		Util.formatTablePriceCol(tab, "fare", 0);
		assertEquals("100", tab.getRow(0).getColumn("fare").getStringColumn());
		// Only the BigDecimal cell is reformatted; the string cell keeps its text.
		assertEquals("99.5", tab.getRow(1).getColumn("fare").getStringColumn());
		Util.formatTablePriceCol(tab, "fare", rule(0, "HALF_UP"), 2);
		assertEquals(bd("100"), Util.formatPrice(bd("100.00"), 0, RoundingMode.HALF_UP, 2));
		assertEquals("99.5", tab.getRow(1).getColumn("fare").getStringColumn());
	}
}
