/*
 * Checks how CommonTool.copyBean turns strings into the typed properties of a small bean. Good
 * text converts. Bad text gives 0 for the int and Long properties, while bad BigDecimal or date
 * text throws ConversionException.
 */
package org.apache.commons.beanutils.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralralia.core.util.CommonTool;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.junit.Test;

public class ConvertersTest {

	public static class Bean {
		private int count;
		private Long size;
		private BigDecimal amount;
		private java.sql.Date day;

		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }
		public Long getSize() { return size; }
		public void setSize(Long size) { this.size = size; }
		public BigDecimal getAmount() { return amount; }
		public void setAmount(BigDecimal amount) { this.amount = amount; }
		public java.sql.Date getDay() { return day; }
		public void setDay(java.sql.Date day) { this.day = day; }
	}

	/**
	 * Null texts are left out of the map, so only the given properties reach copyBean.
	 */
	private static Bean copy(String count, String size, String amount, String day) {
		String[] names = { "count", "size", "amount", "day" };
		String[] texts = { count, size, amount, day };
		Map values = new HashMap();
		for (int i = 0; i < names.length; i++) {
			if (texts[i] != null) {
				values.put(names[i], texts[i]);
			}
		}
		Bean bean = new Bean();
		CommonTool.copyBean(bean, values);
		return bean;
	}

	@Test
	public void copyBeanConvertsGoodText() {
		Bean bean = copy("12", "7", "1.50", "2008-03-04");
		assertEquals(12, bean.getCount());
		assertEquals(new Long(7), bean.getSize());
		assertEquals(new BigDecimal("1.50"), bean.getAmount());
		assertEquals(java.sql.Date.valueOf("2008-03-04"), bean.getDay());
		// ConvertUtils also converts an Integer back to its decimal text.
		assertEquals("12", ConvertUtils.convert(new Integer(12)));
	}

	@Test
	public void badTextGivesTheDefaultOrAConversionException() {
		// 基本数值类型有缺省值0
		Bean bean = copy("x", "y", null, null);
		assertEquals(0, bean.getCount());
		assertEquals(new Long(0), bean.getSize());
		// BigDecimal与日期没有缺省值, 抛出转换异常
		String[][] bad = { { "z", null }, { null, "not a date" } };
		for (int i = 0; i < bad.length; i++) {
			try {
				// count and size are valid here, so only the BigDecimal or the date text can fail.
				// fail runs only when no exception is thrown, and names the input.
				copy("1", "1", bad[i][0], bad[i][1]);
				fail(bad[i][0] + bad[i][1]);
			} catch (ConversionException e) {
			}
		}
	}
}
