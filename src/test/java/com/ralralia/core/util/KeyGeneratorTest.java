/*
 * Generates 1000 IDs in a tight loop and requires all to differ even though some share the
 * millisecond prefix before the first '-'.
 */
package com.ralralia.core.util;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class KeyGeneratorTest {
	@Test
	public void idsDifferWithinOneMillisecond() {
		Set ids = new HashSet(), millis = new HashSet();
		for (int i = 0; i < 1000; i++) {
			String id = KeyGenerator.getNextID();
			ids.add(id);
			millis.add(id.substring(0, id.indexOf('-')));
		}
		assertEquals(1000, ids.size());
		assertTrue(millis.size() < 1000);
	}
}
