/*
 * Checks TemplateUtil's template-type choice, its required-field checks where "1" marks a field
 * required, and the merging of two legs' templates.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lannenex.sh.parm.CommandData;

import org.junit.Test;

public class TemplateUtilTest {

	static CommandData fields(String... kv) {
		CommandData d = new CommandData();
		for (int i = 0; i < kv.length; i += 2) {
			d.addParm(kv[i], kv[i + 1]);
		}
		return d;
	}

	@Test
	public void templateTypeAndRequiredFields() {
		assertEquals(TemplateUtil.DOMESTIC_GROUP, TemplateUtil.getTemplateType("D", true));
		assertEquals(TemplateUtil.DOMESTIC_INDIVIDUAL, TemplateUtil.getTemplateType("D", false));
		assertEquals(TemplateUtil.INTERNATIONAL_GROUP, TemplateUtil.getTemplateType("I", true));
		// Any type other than D, including null, counts as international.
		assertEquals(TemplateUtil.INTERNATIONAL_INDIVIDUAL, TemplateUtil.getTemplateType(null, false));

		CommandData template = fields("passport", "1", "email", "0");
		// A whitespace-only value counts as missing; fields marked "0" are not checked, and the
		// missing field's name is returned.
		assertEquals("passport", TemplateUtil.checkPaxRequiredField(template, fields("passport", "  ", "email", "")));
		// An empty string means nothing is missing, and the contact check applies the same
		// template rules.
		assertEquals("", TemplateUtil.checkPaxRequiredField(template, fields("passport", "E123")));
		assertEquals("passport", TemplateUtil.checkContactRequiredField(template, fields()));
	}

	@Test
	public void requiredOnEitherLegStaysRequired() {
		CommandData go = new CommandData();
		go.addParm("pax", fields("passport", "1", "email", "0", "phone", "0"));
		CommandData back = new CommandData();
		back.addParm("pax", fields("passport", "0", "email", "1", "phone", "0"));
		// A field is required in the result when either leg requires it.
		CommandData both = TemplateUtil.intersectTemplateInfo(go, back).getParm("pax").getObjectColumn();
		assertEquals("1", both.getParm("passport").getStringColumn());
		assertEquals("1", both.getParm("email").getStringColumn());
		assertEquals("0", both.getParm("phone").getStringColumn());

		CommandData other = new CommandData();
		other.addParm("pax", fields("passport", "1", "email", "0", "visa", "0"));
		// Legs with different field sets, or a null leg, give null.
		assertNull(TemplateUtil.intersectTemplateInfo(go, other));
		assertNull(TemplateUtil.intersectTemplateInfo(go, null));
	}
}
