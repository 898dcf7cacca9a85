/*
 * Exercises the static FileManager helpers on a temp folder holding 30 small files and one
 * subfolder. Entries are picked by index strings such as "0|2" that point into a previously
 * returned list. The static maxPage field reflects the most recent listing or search.
 */
package com.ralralia.core.util;

import static org.junit.Assert.*;

import com.ralralia.system.domain.BussinessFile;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String name(List list, int i) {
		return ((BussinessFile) list.get(i)).getFileName();
	}

	@Test
	public void listSortPageSearchZipShareAndDelete() throws Exception {
		File dir = tmp.newFolder("files");
		String root = dir.getParent() + File.separator;
		String digits = "0123456789012345678901234567890";
		// File fi holds the first i+1 digits, so sizes run from 1 to 30 bytes in name order.
		for (int i = 0; i < 30; i++) // f00..f29, i+1 bytes
			FileOperatorTest.write(new File(dir, "f" + (i < 10 ? "0" : "") + i), digits.substring(0, i + 1));
		FileOperatorTest.write(new File(dir, "sub/x.txt"), "x");

		List page1 = FileManager.getFileList(dir.getPath(), "filename", "asc", 1, root);
		assertEquals(30, page1.size());
		assertEquals("f00", name(page1, 0));
		// The 31 entries split as 30 on page 1 and 1 on page 2, so the page size is 30.
		assertEquals(2, FileManager.maxPage);
		List page2 = FileManager.getFileList(dir.getPath(), "filename", "asc", 2, root);
		assertEquals(1, page2.size());
		assertEquals("files" + File.separator + "sub", ((BussinessFile) page2.get(0)).getFilePath());
		FileManager.delFile(page2, "0");
		assertFalse(new File(dir, "sub").exists());

		// 30 entries fill exactly one page
		List bySize = FileManager.getFileList(dir.getPath(), "filesize", "desc", 1, root);
		assertEquals(1, FileManager.maxPage);
		// Sorting by size, largest first, puts f29 (30 bytes) first and f00 (1 byte) last.
		assertEquals("f29", name(bySize, 0));
		assertEquals("f00", name(bySize, 29));
		new File(dir, "f05").setLastModified(System.currentTimeMillis() + 86400000L);
		assertEquals("f05", name(FileManager.getFileList(dir.getPath(), "filemod", "desc", 1, root), 0));

		List found = FileManager.searchFile(dir.getPath(), "f1", "filename", "desc", 1, root);
		// f1 matches f10 through f19, ten names; descending order starts at f19.
		assertEquals(10, found.size());
		assertEquals("f19", name(found, 0));
		assertTrue(FileManager.searchFile(dir.getPath(), "zz", "filename", "asc", 1, root).isEmpty());
		assertEquals(1, FileManager.maxPage);

		File out = tmp.newFolder("out");
		// "0|2" picks entries 0 and 2 of found, which are f19 and f17.
		ZipFile zip = new ZipFile(FileManager.zipFile(out.getPath(), found, "0|2"));
		assertNotNull(zip.getEntry("f19"));
		assertNotNull(zip.getEntry("f17"));
		assertEquals(2, zip.size());
		zip.close();

		File share = tmp.newFolder("share");
		FileManager.shareFile(share.getPath() + File.separator, found, "1");
		assertEquals(digits.substring(0, 19), FileOperatorTest.read(new File(share, "f18")));

		// Removing indices 0 and 1 deletes f19 and f18 and leaves f17.
		FileManager.delFile(found, "0|1");
		assertFalse(new File(dir, "f19").exists() || new File(dir, "f18").exists());
		assertTrue(new File(dir, "f17").exists());
	}
}
