/*
 * Loads the example rule context once and runs its templates over Region objects, whose name is
 * set only when a rule's condition on bm matches. Templates are looked up by bean name and given a
 * list of regions plus an optional agenda group. A rule file whose consequence fails to compile
 * must raise an exception carrying the compiler message.
 */
package com.ralralia.core.rule.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.ralralia.core.rule.RuleTemplate;
import com.ralralia.user.domain.Region;

/**
 * 规则示例 rules/rules-example.xml 中的装载器与 RuleTemplateImpl。
 */
public class RuleTemplateImplTest {

	/**
	 * Created once at class load and shared by every test; an error here fails the whole class.
	 */
	private static ApplicationContext ctx = new ClassPathXmlApplicationContext("rules/rules-example.xml");

	private static Region region(String bm) {
		Region region = new Region();
		region.setBm(bm);
		return region;
	}

	private static List execute(String template, Region[] regions, String ruleGroup) throws Exception {
		return ((RuleTemplate) ctx.getBean(template)).executeRules(Arrays.asList(regions), ruleGroup);
	}

	/** DRL：规则按各自的条件改两个对象，条件不符的不动 */
	@Test
	public void drlRulesChangeFactsAsTheirConditionsSay() throws Exception {
		Region bj = region("11"), sh = region("31"), gd = region("44");
		// With a null rule group, no agenda group is chosen, and all three facts come back,
		// including the unmatched gd.
		List objects = execute("drlRuleTemplate", new Region[] { bj, sh, gd }, null);
		assertEquals("北京市", bj.getName());
		assertEquals("上海市", sh.getName());
		assertNull(gd.getName());
		assertEquals(3, objects.size());
	}

	/** 选中的议程组先触发，没有组的规则随后触发，别的组不触发 */
	@Test
	public void chosenAgendaGroupFiresFirst() throws Exception {
		Region bj = region("11"), sh = region("31");
		execute("drlRuleTemplate", new Region[] { bj, sh }, "简称");
		assertEquals("京", bj.getName());
		assertEquals("上海市", sh.getName());
	}

	/** 一个 DSL 映射下的两个规则文件都能展开 */
	@Test
	public void dslLoaderExpandsEveryRuleFileOfAMapping() throws Exception {
		Region hb = region("13"), sx = region("14");
		execute("dslRuleTemplate", new Region[] { hb, sx }, null);
		assertEquals("河北省", hb.getName());
		assertEquals("山西省", sx.getName());
	}

	@Test
	public void xmlRulesFire() throws Exception {
		Region gd = region("44");
		execute("xmlRuleTemplate", new Region[] { gd }, null);
		assertEquals("广东省", gd.getName());
	}

	/** 后果代码编译不过时 executeRules 抛出异常，带着编译器的消息 */
	@Test
	public void brokenRuleFileThrowsWithCompilerMessage() throws Exception {
		DrlRuleBaseLoader loader = new DrlRuleBaseLoader();
		// Wired by hand with only the broken file, so no other rule file is loaded.
		loader.setRuleFiles(new String[] { "classpath*:rules/broken.drl" });
		RuleTemplateImpl template = new RuleTemplateImpl();
		template.setRuleBaseLoader(loader);
		try {
			template.executeRules(region("11"));
			fail("rules with a compile error ran");
		} catch (RuntimeException e) {
			// indexOf > 0 requires the misspelt name somewhere after position 0 of the message.
			assertTrue(e.getMessage(), e.getMessage().indexOf("setNmae") > 0);
		}
	}

}
