/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名接口，
 * 只有 drools-compiler 3.0.4 实现的成员；键为类名（a.b.C）。
 */
package org.apache.commons.jci.stores;

public interface ResourceStore {

	void write(String resourceName, byte[] content);

	byte[] read(String resourceName);

	void remove(String resourceName);

}
