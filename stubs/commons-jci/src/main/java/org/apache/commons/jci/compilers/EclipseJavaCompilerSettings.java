/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名类，
 * 只有 drools-compiler 3.0.4 调用的成员。drools 在其中放入 Eclipse 编译器的语言级别（1.4），
 * javax.tools 用不上，所以不读它。
 */
package org.apache.commons.jci.compilers;

import java.util.HashMap;
import java.util.Map;

public class EclipseJavaCompilerSettings {

	private Map map = new HashMap();

	public Map getMap() {
		return map;
	}

}
