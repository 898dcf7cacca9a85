/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名接口，
 * 只有 drools-compiler 3.0.4 调用的成员。
 */
package org.apache.commons.jci.compilers;

import org.apache.commons.jci.readers.ResourceReader;
import org.apache.commons.jci.stores.ResourceStore;

public interface JavaCompiler {

	/**
	 * 编译给出的类（类名 a.b.C，源文件在 reader 中为 a/b/C.java），把字节码按类名写入 store。
	 */
	CompilationResult compile(String[] classNames, ResourceReader reader, ResourceStore store, ClassLoader classLoader);

}
