package org.apache.commons.beanutils.converters;

/**
 * 一个从字符串到<code>java.lang.Short</code>实例的转换器实现。
 * 如果没有为这个转换器实例化一个默认值，转换出错时会抛出异常。
 * 实现的时候，只是调用基础类 NumberConverter 的构造方法。
 *
 */
public final class ShortConverter extends NumberConverter {


    /**
     * 建立一个<code>java.lang.Short</code>转换器实例
     * 实例将抛出转换异常
     */
    public ShortConverter() {
        super(Short.class, false);
    }


    /**
     * 建立一个<code>java.lang.Short</code>转换实例,并设置缺省值
     *
     * @param defaultValue 如果需要，指定一个缺省值
     * 当<code>defaultValue</code>不为<code>null</code>，转换器
     * 不会抛出异常，且使用默认值
     */
    public ShortConverter(Object defaultValue) {
        super(Short.class, false, defaultValue);
    }


}
