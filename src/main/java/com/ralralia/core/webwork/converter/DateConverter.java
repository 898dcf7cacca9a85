/*
 * Converts between Date and yyyy-MM-dd text for WebWork fields. Only the first submitted value is
 * parsed, blank input becomes null, and a null date becomes an empty string.
 */
package com.ralralia.core.webwork.converter;

import com.opensymphony.webwork.util.WebWorkTypeConverter;
import com.opensymphony.xwork.util.TypeConversionException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 日期与字符串(yyyy-MM-dd)之间的转换
 */
public class DateConverter extends WebWorkTypeConverter {

	private static final String PATTERN = "yyyy-MM-dd";

	public Object convertFromString(Map context, String[] values, Class toClass) {
		if (values == null || values.length == 0 || values[0] == null || values[0].trim().length() == 0) {
			return null;
		}
		try {
			// A fresh formatter per call because SimpleDateFormat holds mutable state. Parsing is
			// lenient by default, so an out-of-range month rolls over instead of failing, and text
			// after a valid date is ignored.
			return new SimpleDateFormat(PATTERN).parse(values[0].trim());
		} catch (ParseException e) {
			// Turned into xwork's type-conversion exception so the failure is reported as a
			// conversion error rather than a plain parse error.
			throw new TypeConversionException(e.getMessage());
		}
	}

	public String convertToString(Map context, Object o) {
		if (o == null) {
			return "";
		}
		// The cast means a value that is not a Date throws ClassCastException.
		return new SimpleDateFormat(PATTERN).format((Date) o);
	}
}
