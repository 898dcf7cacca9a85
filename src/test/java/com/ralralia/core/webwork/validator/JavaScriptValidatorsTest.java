/*
 * Checks the client-side script each JavaScript validator generates for a field named code, and
 * that the server-side RegexpFieldValidator records a field error on the action only for a
 * non-empty mismatch. The @Before sets a fresh ActionContext with an OGNL value stack before each
 * test.
 */
package com.ralralia.core.webwork.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.ActionSupport;
import com.opensymphony.xwork.util.OgnlValueStack;
import com.opensymphony.xwork.validator.DelegatingValidatorContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class JavaScriptValidatorsTest {

	/**
	 * Minimal ActionSupport subclass with a code property for the validator to read; ActionSupport
	 * collects the field errors checked below.
	 */
	public static class Form extends ActionSupport {
		private String code;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	@Before
	public void setUp() {
		ActionContext.setContext(new ActionContext(new HashMap()));
		ActionContext.getContext().setValueStack(new OgnlValueStack());
	}

	@Test
	public void scriptsAlertWithTheMessageAndReturnTheField() {
		Map params = Collections.singletonMap("name", "code");

		JavaScriptRegexpFieldValidator regexp = new JavaScriptRegexpFieldValidator();
		// A slash-delimited expression goes into the script's match call as written.
		regexp.setExpression("/^\\d+$/");
		regexp.setDefaultMessage("digits only");
		String js = regexp.validationScript(params);
		assertTrue(js, js.contains("value= form.elements['code'].value;"));
		assertTrue(js, js.contains("if (value!=\"\" && !value.match(/^\\d+$/)) {"));
		assertTrue(js, js.contains("alert('digits only');") && js.contains("return'code';"));
		// 不带斜杠的表达式写成正则字面量
		regexp.setExpression("^\\d+/\\d+$");
		js = regexp.validationScript(params);
		// The slash inside the bare expression is escaped so it does not end the regex literal
		// early.
		assertTrue(js, js.contains("!value.match(/^\\d+\\/\\d+$/)) {"));

		JavaScriptNumberRangeFieldValidator range = new JavaScriptNumberRangeFieldValidator();
		range.setMin(new Integer(1));
		range.setMax(new Integer(9));
		range.setDefaultMessage("1-9");
		js = range.validationScript(params);
		assertTrue(js, js.contains("if (value < 1|| value>9) {") && js.contains("alert('1-9');"));

		JavaScriptStringLengthValidator length = new JavaScriptStringLengthValidator();
		length.setMaxLength(8);
		length.setDefaultMessage("too long");
		js = length.validationScript(params);
		assertTrue(js, js.contains("if (length >8) {") && js.contains("return 'code';"));
	}

	@Test
	public void regexpAddsAFieldErrorOnlyForANonEmptyMismatch() throws Exception {
		RegexpFieldValidator validator = new RegexpFieldValidator();
		validator.setFieldName("code");
		// The trailing /i flag makes the match case-insensitive, so Abc12 passes despite the
		// capital.
		validator.setExpression("/^[a-z]+\\d*$/i");
		validator.setDefaultMessage("bad code");
		// 匹配(忽略大小写)、空值、不匹配
		String[] values = { "Abc12", "", "12abc" };
		Object[] errors = { null, null, Collections.singletonList("bad code") };
		for (int i = 0; i < values.length; i++) {
			Form form = new Form();
			form.setCode(values[i]);
			// A new form and context for each value keeps errors from one run out of the next
			// check.
			validator.setValidatorContext(new DelegatingValidatorContext(form));
			validator.validate(form);
			assertEquals(values[i], errors[i], form.getFieldErrors().get("code"));
		}
	}
}
