/*
 * Checks GetContentType's lookup from a file extension to a MIME type, including several
 * extensions that share one type and the "*" key, which yields application/octet-stream.
 */
package com.ralralia.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GetContentTypeTest {
	@Test
	public void contentTypeByExtension() {
		assertEquals("audio/x-aiff", GetContentType.getContentType("aif"));
		assertEquals("application/x-director", GetContentType.getContentType("dir"));
		assertEquals("image/jpeg", GetContentType.getContentType("jfif"));
		// asr and asx both map to the same ASF video type.
		assertEquals("video/x-ms-asf", GetContentType.getContentType("asr"));
		assertEquals("video/x-ms-asf", GetContentType.getContentType("asx"));
		assertEquals("text/plain", GetContentType.getContentType("sx"));
		assertEquals("application/octet-stream", GetContentType.getContentType("*"));
	}
}
