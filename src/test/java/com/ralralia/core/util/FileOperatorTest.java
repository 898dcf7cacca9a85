/*
 * Tests the static FileOperator helpers on a small tree that is rebuilt before each test. It
 * covers copying, moving and deleting files and whole trees, filtered tree copies, regex
 * replacement and renaming, recursive listing, and name search. write and read always use UTF-8
 * and are shared with FileManagerTest. names turns getAllFile's absolute paths into sorted paths
 * relative to a root.
 */
package com.ralralia.core.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File src;

	static File write(File f, String text) throws Exception {
		// Creates any missing parent folders, so nested paths like sub/c.java can be written in
		// one call.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/** src/a.java, src/b.txt, src/sub/c.java, src/sub/key.bak */
	@Before
	public void tree() throws Exception {
		src = tmp.newFolder("src");
		write(new File(src, "a.java"), "A");
		write(new File(src, "b.txt"), "B");
		write(new File(src, "sub/c.java"), "C");
		write(new File(src, "sub/key.bak"), "K");
	}

	private List names(File root) {
		List result = new ArrayList();
		List all = FileOperator.getAllFile(root.getPath());
		for (int i = 0; i < all.size(); i++)
			result.add(((String) all.get(i)).substring(root.getAbsolutePath().length() + 1));
		Collections.sort(result);
		return result;
	}

	@Test
	public void copyMoveAndDeleteFilesAndTrees() throws Exception {
		File dest = tmp.newFolder("dest");
		FileOperator.copyFile(new File(src, "a.java").getPath(), new File(dest, "a2.java").getPath());
		assertEquals("A", read(new File(dest, "a2.java")));
		FileOperator.copyToDir(new File(src, "b.txt").getPath(), dest.getPath() + File.separator);
		assertEquals("B", read(new File(dest, "b.txt")));
		FileOperator.moveFile(new File(dest, "b.txt").getPath(), new File(dest, "moved.txt").getPath());
		assertFalse(new File(dest, "b.txt").exists());
		assertEquals("B", read(new File(dest, "moved.txt")));
		assertTrue(FileOperator.delFile(new File(dest, "moved.txt").getPath()));
		// dest still holds a2.java, and delFile returns false for the folder.
		assertFalse(FileOperator.delFile(dest.getPath()));

		File copy = new File(tmp.getRoot(), "copy/deep");
		// copy/deep does not exist yet, so copyFolder has to create the missing parent folders.
		FileOperator.copyFolder(src.getPath(), copy.getPath());
		assertEquals(Arrays.asList("a.java", "b.txt", "sub/c.java", "sub/key.bak"), names(copy));
		File moved = new File(tmp.getRoot(), "moved");
		FileOperator.moveFolder(copy.getPath(), moved.getPath());
		assertFalse(copy.exists());
		assertEquals("C", read(new File(moved, "sub/c.java")));
		FileOperator.del(moved.getPath());
		assertFalse(moved.exists());
	}

	@Test
	public void moveKeepsTheSourceWhenTheCopyFails() throws Exception {
		File a = new File(src, "a.java");
		// The folder none is absent, so the copy fails and moveFile leaves a.java in place.
		FileOperator.moveFile(a.getPath(), new File(tmp.getRoot(), "none/a.java").getPath());
		assertEquals("A", read(a));
		// 目标中已有同名文件夹b.txt，这个文件复制不了
		File dest = tmp.newFolder("dest", "b.txt").getParentFile();
		// Copying b.txt fails, and the source tree stays whole, including sub/c.java.
		FileOperator.moveFolder(src.getPath(), dest.getPath());
		assertEquals("B", read(new File(src, "b.txt")));
		assertEquals("C", read(new File(src, "sub/c.java")));
	}

	@Test
	public void copyTreeByExtensionAndLeavingOutKey() throws Exception {
		File byExt = new File(tmp.getRoot(), "ext"), notKey = new File(tmp.getRoot(), "key"),
				notExt = new File(tmp.getRoot(), "notext");
		FileOperator.copyFolder(src.getPath(), byExt.getPath(), "java");
		FileOperator.copyFolderNotKeyFile(src.getPath(), notKey.getPath(), "key");
		FileOperator.copyFolderNotExt(src.getPath(), notExt.getPath(), "java");
		assertEquals(Arrays.asList("a.java", "sub/c.java"), names(byExt));
		// The key filter drops key.bak because its name contains key; copyFolderNotExt keeps
		// everything except .java files.
		assertEquals(Arrays.asList("a.java", "b.txt", "sub/c.java"), names(notKey));
		assertEquals(Arrays.asList("b.txt", "sub/key.bak"), names(notExt));
	}

	@Test
	public void replaceRenameAndList() throws Exception {
		File f = write(new File(src, "r.txt"), "name=old\nuser=old1\n");
		// $1 keeps the optional digit, so old becomes new and old1 becomes new1 on every line.
		FileOperator.replaceFileContent(f, "old(\\d?)", "new$1");
		assertEquals("name=new\nuser=new1\n", read(f));
		File renamed = new File(src, "renamed.txt");
		FileOperator.rename(f, renamed.getPath());
		assertFalse(f.exists());
		assertEquals("name=new\nuser=new1\n", read(renamed));

		assertEquals(Arrays.asList("a.java", "b.txt", "renamed.txt", "sub/c.java", "sub/key.bak"), names(src));
		// The extension match ignores case: "JAVA" finds a.java and sub/c.java, both as absolute
		// paths.
		List javas = FileOperator.getAllFile(src.getPath(), "JAVA");
		assertEquals(2, javas.size());
		assertTrue(javas.contains(new File(src, "sub/c.java").getAbsolutePath()));
		assertEquals("c.java", FileOperator.getFileName(new File(src, "sub/c.java").getPath()));
		// Only the part after the last dot is returned, so a.tar.gz gives gz.
		assertEquals("gz", FileOperator.getFileExtension("a.tar.gz"));
	}

	@Test
	public void searchFileNameByKeyAsTheConfigurationListener() throws Exception {
		File app = tmp.newFolder("app");
		write(new File(app, "WEB-INF/classes/webwork-user.xml"), "");
		write(new File(app, "WEB-INF/classes/system/webwork-system.xml"), "");
		write(new File(app, "WEB-INF/classes/xwork.xml"), "");
		write(new File(app, "WEB-INF/classes/webwork.properties"), "");
		// Matches names below app at any depth that contain webwork and end in .xml, and returns
		// bare file names; xwork.xml and webwork.properties are left out.
		List found = new FileOperator().searchFileNameByKey(app.getPath(), "webwork", ".xml");
		Collections.sort(found);
		assertEquals(Arrays.asList("webwork-system.xml", "webwork-user.xml"), found);
		// A directory that does not exist gives an empty list rather than an exception.
		assertTrue(new FileOperator().searchFileNameByKey(new File(app, "none").getPath(), "webwork", ".xml").isEmpty());
	}
}
