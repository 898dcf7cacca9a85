/*
 * Converts values to Calendar through DateTimeConverter, giving it only the target class and,
 * optionally, a default value.
 */
package org.apache.commons.beanutils.converters;

import java.util.Calendar;

/**
 * <p>标准的从字符串到<code>java.util.Calendar</code>实例的转换器实现。</p>
 * <p>如果没有为这个转换器建立一个默认值，转换出错时会抛出异常。</p>
 * <p>实现的时候，只是调用基础类 DateTimeConverter 的构造方法。</p>
 *
 */
public final class CalendarConverter extends DateTimeConverter {

    /**
     * 建立一个<code>java.util.Calendar</code>转换器实例
     * 实例将抛出转换异常
     */
    public CalendarConverter() {
        // Unlike the NumberConverter subclasses, no flag is passed, only the target class.
        super(Calendar.class);
    }
    
    /**
     * 建立一个<code>java.util.Calendar</code>转换实例,并设置缺省值
     * 
     * @param defaultValue 如果需要，指定一个缺省值
     * 当<code>defaultValue</code>不为<code>null</code>，转换器
     * 不会抛出异常，且使用默认值
     */
    public CalendarConverter(Object defaultValue) {
        super(Calendar.class, defaultValue);
    }


}
