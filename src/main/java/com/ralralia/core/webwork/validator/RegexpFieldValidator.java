/*
 * Server-side check of a string field against a regular expression written like a JavaScript
 * literal. The slashes are stripped, an 'i' after the closing slash makes matching
 * case-insensitive, and a field error is added when no match is found.
 */
package com.ralralia.core.webwork.validator;

import com.opensymphony.xwork.validator.ValidationException;
import com.opensymphony.xwork.validator.validators.FieldValidatorSupport;

import java.util.regex.Pattern;

/**
 * 正则表达式字段校验(服务器端)。expression是JavaScript正则字面量(如/^\d+$/i),
 * 去掉两端的斜杠,标志i表示忽略大小写;非空字符串值中找不到匹配时加入字段错误。
 */
public class RegexpFieldValidator extends FieldValidatorSupport {

	private String expression;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void validate(Object object) throws ValidationException {
		String fieldName = getFieldName();
		Object value = getFieldValue(fieldName, object);
		// Nulls, non-string values and empty strings skip the check entirely.
		if (!(value instanceof String) || ((String) value).length() == 0) {
			return;
		}
		// expression must be set beforehand; it is parsed and compiled again on every call.
		String regex = expression.trim();
		int flags = 0;
		int end = regex.lastIndexOf('/');
		// Example: "/^\d+$/i" takes the flag text "i" after the last slash and the pattern
		// "^\d+$". Text without a leading slash, or a lone "/" where end is 0, is used whole with
		// no flags.
		if (regex.startsWith("/") && end > 0) {
			if (regex.substring(end + 1).indexOf('i') >= 0) {
				flags = Pattern.CASE_INSENSITIVE;
			}
			regex = regex.substring(1, end);
		}
		// Uses find, not matches, so an unanchored pattern passes if it occurs anywhere: "\d+"
		// accepts "abc12".
		if (!Pattern.compile(regex, flags).matcher((String) value).find()) {
			addFieldError(fieldName, object);
		}
	}
}
