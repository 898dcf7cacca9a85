/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名接口，
 * 只有 drools-compiler 3.0.4 调用的成员。
 */
package org.apache.commons.jci.readers;

public interface ResourceReader {

	boolean isAvailable(String resourceName);

	byte[] getBytes(String resourceName);

}
