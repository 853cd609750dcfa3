/*
 * Pins the text, SQL-fragment, validation and enum helpers through input-to-output pairs. The SQL
 * helpers append their bind values to one shared list, which the test checks afterwards to confirm
 * which calls add a parameter and in what order.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lannenex.sh.constant.OrderNoTypeEnum;
import com.lannenex.sh.constant.PayStatusEnum;
import com.lannenex.sh.constant.RedisNamespaceEnum;
import com.tallevia.quick.auth.DataScopeEnum;
import com.tallevia.quick.auth.DataTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UtilTextTest {

	@Test
	public void pinyinOfMixedText() {
		// Chinese runs become joined lowercase readings, while ASCII words and the spaces between
		// them pass through unchanged.
		assertEquals("zhongguo MU5101 beijing", Util.getPy("中国 MU5101 北京"));
		// The vowel ü is written as v, so 绿 gives "lv".
		assertEquals("lv", Util.getPy("绿"));
	}

	@Test
	public void replacestrTakesTheOldTextLiterally() {
		// Regex metacharacters such as [ ] . * $ + in the old text are matched literally, not as a
		// pattern.
		assertEquals("a(b]c", Util.replacestr("a[b]c", "[", "("));
		assertEquals("a[b)c", Util.replacestr("a[b]c", "]", ")"));
		assertEquals("aXb", Util.replacestr("a.b", ".", "X"));
		assertEquals("1x2", Util.replacestr("1*2", "*", "x"));
		assertEquals("USD 5", Util.replacestr("$ 5", "$", "USD"));
		assertEquals("a-b(c)", Util.replacestr("a+b(c)", "+", "-"));
		assertEquals("5 $", Util.replacestr("5 USD", "USD", "$"));
		// A null source yields an empty string instead of null.
		assertEquals("", Util.replacestr(null, "a", "b"));
	}

	@Test
	public void sqlHelpersFillTextAndParameters() {
		// Each helper call below appends at most one bind value to this list. The assertion at the
		// end checks their order.
		List<Object> parms = new ArrayList<Object>();
		// A null value gives an "is null" test and adds no parameter. That is why the final list
		// has eight entries for nine calls.
		assertEquals("carrier is null", Util.sqlAnyInOne("carrier", parms, null, ","));
		// An empty separator means the value is a single item, so a plain equality with one
		// parameter is produced.
		assertEquals("carrier = ?", Util.sqlAnyInOne("carrier", parms, "MU", ""));
		assertEquals("(carrier = ANY (string_to_array(?,',')))", Util.sqlAnyInOne("carrier", parms, "MU,CA", ","));
		assertEquals("( ? = ANY (string_to_array(carriers,'/')))", Util.sqlOneInAny("carriers", "/", parms, "MU"));
		// With a null column separator the column is treated as a single value, so the result is
		// equality.
		assertEquals("carriers = ?", Util.sqlOneInAny("carriers", null, parms, "MU"));
		assertEquals("((string_to_array(?,',')) && (string_to_array(carriers,'/')))",
				Util.sqlAnyInAny("carriers", "/", parms, "MU,CA", ","));
		// An empty column separator falls back to the value-list ANY form instead of array
		// overlap.
		assertEquals("(carriers = ANY (string_to_array(?,',')))", Util.sqlAnyInAny("carriers", "", parms, "MU,CA", ","));
		// The <@ operator requires every listed value to appear in the column's array, whereas &&
		// above needs only one in common.
		assertEquals("((string_to_array(?,',')) <@ (string_to_array(carriers,'/')))",
				Util.sqlAllInAny("carriers", "/", parms, "MU,CA", ","));
		// A null value separator treats "MU" as a single value, which reduces the all-in test to
		// the one-in-any form.
		assertEquals("( ? = ANY (string_to_array(carriers,'/')))", Util.sqlAllInAny("carriers", "/", parms, "MU", null));
		assertEquals(List.of("MU", "MU,CA", "MU", "MU", "MU,CA", "MU,CA", "MU,CA", "MU"), parms);
		assertEquals("(?,?,?)", Util.getArrayParm(3));
		// Zero placeholders still give the parentheses.
		assertEquals("()", Util.getArrayParm(0));
	}

	@Test
	public void textHelpers() {
		assertEquals("00042", Util.lpad("42", 5, '0'));
		// An input longer than the width keeps its rightmost characters: "12345" at width 3
		// becomes "345".
		assertEquals("345", Util.lpad("12345", 3, '0'));
		assertEquals("ab  ", Util.rpad("ab", 4, ' '));
		assertEquals("", Util.rpad("ab", 0, ' '));
		assertEquals("&lt;b&gt;&quot;x&quot; &amp;&lt;/b&gt;", Util.eraseHtml("<b>\"x\" &</b>"));
		assertEquals("ZHANG/SAN", Util.getName("ZHANG", "SAN"));
		// Latin surname and given name are joined with a slash, while Chinese ones are
		// concatenated directly.
		assertEquals("张三", Util.getName("张", "三"));

		// An 18-character ID with a trailing X check character passes. Changing the check digit,
		// shortening it to 16 characters, or putting a letter inside fails.
		assertTrue(Util.getValidIdCard("11010519491231002X"));
		assertFalse(Util.getValidIdCard("110105194912310021"));
		assertFalse(Util.getValidIdCard("1101051949123100"));
		assertFalse(Util.getValidIdCard("11010519491231A02X"));

		// The number is 20 characters, starts with R for a refund and ends with the sequence "7"
		// left-padded to 00007.
		String no = Util.createNo(OrderNoTypeEnum.REFUND, "7");
		assertEquals(20, no.length());
		assertTrue(no.startsWith("R"));
		assertTrue(no.endsWith("00007"));

		// Surrounding spaces are ignored, but a leading zero before other digits ("01") and a
		// minus sign are rejected.
		assertTrue(Util.isZeroOrPostiveDigit(" 0.5 "));
		assertTrue(Util.isZeroOrPostiveDigit("12.30"));
		assertFalse(Util.isZeroOrPostiveDigit("-1"));
		assertFalse(Util.isZeroOrPostiveDigit("01"));
		assertTrue(Util.isZeroOrPostiveInteger("0"));
		assertFalse(Util.isZeroOrPostiveInteger("1.0"));
	}

	@Test
	public void enumsResolveByNameOrCode() {
		// Lookup by name is case-sensitive, and null yields null.
		assertEquals(PayStatusEnum.success, PayStatusEnum.of("success"));
		assertNull(PayStatusEnum.of("SUCCESS"));
		assertNull(PayStatusEnum.of(null));
		// The namespace found by its name builds keys as colon-separated segments followed by the
		// id.
		assertEquals("api:cache:order:123", RedisNamespaceEnum.of("api_cache_order").toKey("123"));
		// fromCode expects the SCOPE_-prefixed code, not the bare constant name.
		assertEquals(DataScopeEnum.SELF_DEPT, DataScopeEnum.fromCode("SCOPE_SELF_DEPT"));
		assertNull(DataScopeEnum.fromCode("SELF_DEPT"));
		assertEquals(DataTypeEnum.Order, DataTypeEnum.fromCode("ORDER_ACTION_QUERY"));
	}
}
