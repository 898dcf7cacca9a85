package org.apache.commons.beanutils.converters;

/**
 * 一个从字符串到<code>java.lang.Float</code>实例的转换器实现。
 * 如果没有为这个转换器建立一个默认值，转换出错时会抛出异常。
 * 实现的时候，只是调用基础类 NumberConverter 的构造方法。
 *
 */
public final class FloatConverter extends NumberConverter {


    /**
     * 建立一个<code>java.lang.Float</code>转换器实例
     * 实例将抛出转换异常
     */
    public FloatConverter() {
        super(Float.class, true);
    }


    /**
     * 建立一个<code>java.lang.Float</code>转换实例,并设置缺省值
     *
     * @param defaultValue 如果需要，指定一个缺省值
     * 当<code>defaultValue</code>不为<code>null</code>，转换器
     * 不会抛出异常，且使用默认值
     */
    public FloatConverter(Object defaultValue) {
        super(Float.class, true, defaultValue);
    }


}
