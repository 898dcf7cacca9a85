package org.apache.commons.beanutils.converters;

/**
 * 此类将任意类型对象转换为一个字符串并使用新的字符串对象作为<code>StringConverter</code>的返回值。
 * 如果没有为这个转换器实例化一个默认值，转换出错时会抛出异常。
 * 实现的时候，只是调用基础类 AbstractConverter 的构造方法。
 *
 */
public final class StringConverter extends AbstractConverter {


    /**
     * 建立一个<code>java.lang.String</code>转换器实例
     * 实例将抛出转换异常
     * 实际是调用一下类型转换加强工具的基础类的实例构造方法而已
     */
    public StringConverter() {
        super(String.class);
    }

    /**
     * 建立一个<code>java.lang.String</code>转换实例,并设置缺省值
     *
     * @param defaultValue 如果需要，指定一个缺省值
     * 当<code>defaultValue</code>不为<code>null</code>，转换器
     * 不会抛出异常，且使用默认值
     * 实际是调用一下类型转换加强工具的基础类的实例构造方法而已
     */
    public StringConverter(Object defaultValue) {
        super(String.class, defaultValue);
    }


    /**
     * 将当前对象值转换为新的字符串对象
     * 新字符串对象的值来自调用原对象的<code>toString()</code>
     *
     * @param type 目标类型，不会是 <code>null</code>
     * @param value 需要转换的值
     */
    protected Object convertToType(Class type, Object value)
            throws Throwable {

        return value.toString();

    }


}
