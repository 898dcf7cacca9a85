/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名类，
 * 只有 drools-compiler 3.0.4 调用的成员。无论要哪种编译器（drools 的 JANINO 设置要 "janino"），
 * 都交给 JDK 的 javax.tools 编译。
 */
package org.apache.commons.jci.compilers;

public class JavaCompilerFactory {

	private static final JavaCompilerFactory INSTANCE = new JavaCompilerFactory();

	public static JavaCompilerFactory getInstance() {
		return INSTANCE;
	}

	public JavaCompiler createCompiler(String hint) {
		return new EclipseJavaCompiler(new EclipseJavaCompilerSettings());
	}

}
