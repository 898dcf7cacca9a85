/*
 * SystemEnv.getSystemEnv must return the same PATH value that System.getenv sees.
 */
package com.ralralia.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SystemEnvTest {
	@Test
	public void environmentVariableOfThisProcess() {
		assertEquals(System.getenv("PATH"), SystemEnv.getSystemEnv("PATH"));
	}
}
