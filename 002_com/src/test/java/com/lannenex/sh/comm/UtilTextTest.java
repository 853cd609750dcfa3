package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTextTest {

	@Test
	public void pinyinOfMixedText() {
		assertEquals("zhongguo MU5101 beijing", Util.getPy("中国 MU5101 北京"));
		assertEquals("lv", Util.getPy("绿"));
	}
}
