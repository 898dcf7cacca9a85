package com.ralralia.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodeChangeTest {
	@Test
	public void encodeChange() {
		String misread = EncodeChange.encodeChange("中文é", "UTF-8", "ISO-8859-1");
		assertEquals(8, misread.length());
		assertEquals("中文é", EncodeChange.encodeChange(misread, "ISO-8859-1", "UTF-8"));
		assertEquals("", EncodeChange.encodeChange(" ", "UTF-8", "GBK"));
		assertEquals("", EncodeChange.encodeChange("a", "no-such-charset", "UTF-8"));
	}

	@Test
	public void toUnicodeEscapesEveryCharWithFourHexDigits() {
		assertEquals("\\u0041\\u4e2d\\u000a", EncodeChange.toUnicode("A中\n"));
		assertEquals("", EncodeChange.toUnicode(""));
	}
}
