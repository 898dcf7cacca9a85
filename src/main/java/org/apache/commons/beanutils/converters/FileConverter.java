package org.apache.commons.beanutils.converters;

import java.io.File;

/**
 * <p>标准的从字符串到<code>java.io.File</code>实例的转换器实现。</p>
 * <p>如果没有为这个转换器实例化一个默认值，转换出错时会抛出异常。</p>
 * <p>字符串转换为<code>java.io.File</code>时只需要调用<code>java.io.File</code>带<code>String</code>参数的构造方法。</p>
 *
 */
public final class FileConverter extends AbstractConverter {


    /**
     * 建立一个<code>java.io.File</code>转换器实例
     * 实例将抛出转换异常
     */
    public FileConverter() {
        super(File.class);
    }


    /**
    * 建立一个<code>java.io.File</code>转换实例,并设置缺省值
    *
    * @param defaultValue 如果需要，指定一个缺省值
     * 当<code>defaultValue</code>不为<code>null</code>，转换器
     * 不会抛出异常，且使用默认值
    */
    public FileConverter(Object defaultValue) {
        super(File.class, defaultValue);
    }


    /**
     * 将当前字符串值转换为<code>java.io.File</code>实例
     *
     * @param type 目标类型，不会是 <code>null</code>
     * @param value 需要转换的值
     */
    protected Object convertToType(Class type, Object value)
            throws Throwable {
        return new File(value.toString());
    }


}
