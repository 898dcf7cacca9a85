/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名类，
 * 只有 drools-compiler 3.0.4 调用的成员：在内存中存放生成的 Java 源文件，键为 a/b/C.java。
 */
package org.apache.commons.jci.readers;

import java.util.HashMap;
import java.util.Map;

public class MemoryResourceReader implements ResourceReader {

	private Map resources = new HashMap();

	public void add(String resourceName, byte[] content) {
		resources.put(resourceName, content);
	}

	public boolean isAvailable(String resourceName) {
		return resources.containsKey(resourceName);
	}

	public byte[] getBytes(String resourceName) {
		return (byte[]) resources.get(resourceName);
	}

}
