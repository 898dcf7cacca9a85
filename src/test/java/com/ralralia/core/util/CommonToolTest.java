package com.ralralia.core.util;

import static org.junit.Assert.*;

import com.ralralia.user.domain.Region;

import org.junit.Test;

public class CommonToolTest {
	@Test
	public void copyBeanCopiesIntoTheFirstArgument() {
		Region parent = new Region(), from = new Region(), to = new Region();
		from.setId(new Integer(7));
		from.setName("华东");
		from.setBm("01");
		from.setParent(parent);
		to.setName("old");
		CommonTool.copyBean(to, from);
		assertEquals(new Integer(7), to.getId());
		assertEquals("华东", to.getName());
		assertEquals("01", to.getBm());
		assertSame(parent, to.getParent());
		assertEquals("华东", from.getName());
	}
}
