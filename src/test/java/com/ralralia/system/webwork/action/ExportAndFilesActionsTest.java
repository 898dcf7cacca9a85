/*
 * Checks that the Excel export reproduces the log list page and that file browsing pages, sorts,
 * searches, refuses paths outside the root and zips chosen files. The export test reads the list
 * action's header and rows, runs the export with the same query held in the session and compares
 * cell by cell; an unknown main table gives error. The browse test fills a temporary root, set
 * through ralralia.root, with 31 text files and shares one session across browse and download
 * calls.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.webwork.ServletActionContext;
import com.ralralia.ActionTestSupport;
import com.ralralia.system.domain.BussinessFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * Y7 导出Excel(与列表页相同的表头和行), Y8 文件浏览(分页、排序、搜索、拒绝根目录外的路径)与打包下载
 */
public class ExportAndFilesActionsTest extends ActionTestSupport {

	@Test
	public void exportGivesTheListPageAsXls() throws Exception {
		ListLogAction list = (ListLogAction) act("listLog", "funcCode", "29");
		List names = list.getDisplayInfo().getFieldNameList();
		List rows = list.getDisplayInfo().getFieldValueList();
		assertTrue(rows.size() >= 2);

		// 导出的是会话中查询结果页执行的查询(页面把它作为 sql 交来)
		String hql = "from Log log order by log.createTime desc";
		Map session = new HashMap();
		session.put("hql", hql);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Map extra = new HashMap();
		extra.put(ServletActionContext.HTTP_RESPONSE, response(out));
		// The response writes into the byte buffer, so the workbook can be parsed right after run
		// returns.
		run("exportExcelFile", session, new String[] { "funcCode", "29", "sql", hql,
				"mainTableName", "t_log", "mainClassName", "com.ralralia.system.domain.Log", "sheetName", "日志", "fileName", "log.xls" }, extra);
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
		assertEquals("日志", sheet.getName());
		for (int c = 0; c < names.size(); c++) {
			assertEquals(names.get(c), sheet.getCell(c, 0).getContents());
		}
		for (int r = 0; r < rows.size(); r++) {
			List row = (List) rows.get(r);
			// Each list row starts with an extra column the sheet lacks, so sheet column c-1
			// matches row column c, and sheet row r+1 follows the header.
			for (int c = 1; c < row.size(); c++) {
				assertEquals(String.valueOf(row.get(c)), sheet.getCell(c - 1, r + 1).getContents());
			}
		}

		assertEquals("error", run("exportExcelFile", session, "funcCode", "29", "sql", hql, "mainTableName", "t_none",
				"mainClassName", "com.ralralia.system.domain.Log", "sheetName", "x", "fileName", "x.xls").getInvocation().getResultCode());
	}

	/**
	 * Prefixes funcCode 36, runs the browse, compares the page count or "error" when no file list
	 * came back, and returns the file names on the page.
	 */
	private List browse(Map session, String expected, String... params) throws Exception {
		String[] all = new String[params.length + 2];
		all[0] = "funcCode";
		all[1] = "36";
		System.arraycopy(params, 0, all, 2, params.length);
		BrowseFilesPublicAction action = (BrowseFilesPublicAction) run("browseFilesPublic_browse", session, all).getAction();
		assertEquals(expected, action.getFileList() == null ? "error" : action.getPageMax() + "");
		List names = new ArrayList();
		for (int i = 0; action.getFileList() != null && i < action.getFileList().size(); i++) {
			names.add(((BussinessFile) action.getFileList().get(i)).getFileName());
		}
		return names;
	}

	@Test
	public void browsePagesSortsSearchesRefusesOutsideAndZipsChosen() throws Exception {
		File root = java.nio.file.Files.createTempDirectory("files").toFile();
		System.setProperty("ralralia.root", root.getPath());
		try {
			File docs = new File(root, "docs");
			docs.mkdir();
			for (int i = 0; i < 31; i++) {
				// Names are zero-padded below 10 so name order equals number order.
				FileWriter w = new FileWriter(new File(docs, (i < 10 ? "f0" : "f") + i + ".txt"));
				// Start (i*7+5) mod 31 differs for every i because 7 and 31 share no factor,
				// giving lengths 1 to 31; i=8 gives 61 mod 31 = 30, a one-character file, so f08
				// sorts first by size.
				w.write("0123456789012345678901234567890".substring((i * 7 + 5) % 31));
				w.close();
			}
			Map session = new HashMap();
			// 31 files at 30 per page make two pages; the second holds only f30.txt.
			List page1 = browse(session, "2", "filePath", "docs");
			assertEquals(30, page1.size());
			assertEquals("f00.txt", page1.get(0));
			assertEquals("[f30.txt]", browse(session, "2", "filePath", "docs", "pageNum", "2").toString());
			assertEquals("f30.txt", browse(session, "2", "filePath", "docs", "orderType", "desc").get(0));
			List bySize = browse(session, "2", "filePath", "docs", "orderName", "filesize");
			assertEquals("f08.txt", bySize.get(0));
			// Search text without filePath matches the docs folder name itself, on one page.
			assertEquals("[docs]", browse(session, "1", "searchText", "oc").toString());
			// A path leading above the root gives no file list, shown as error.
			browse(session, "error", "filePath", "..");

			// Browsing again in default order resets the listing held in the session, so
			// selectValue 1|3| picks positions 1 and 3, f01 and f03.
			browse(session, "2", "filePath", "docs");
			DownloadAction download = (DownloadAction) run("download", session, "funcCode", "36", "filePath", "docs",
					"selectValue", "1|3|").getAction();
			assertEquals("application/zip", download.getContentType());
			assertEquals("docStream", download.getInputName());
			// The file name is a date-time stamp followed by a number that may be negative.
			assertTrue(download.getContentDisposition().matches("filename=\"\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d--?\\d+\\.zip\""));
			ZipInputStream zip = new ZipInputStream(download.getDocStream());
			List entries = new ArrayList();
			for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
				entries.add(e.getName());
			}
			zip.close();
			assertEquals("[f01.txt, f03.txt]", entries.toString());
		} finally {
			// Clearing the property and deleting files, then folders innermost first, leaves no
			// temporary root behind.
			System.clearProperty("ralralia.root");
			File[] dirs = { new File(root, "docs"), root };
			for (int d = 0; d < dirs.length; d++) {
				File[] files = dirs[d].listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					files[i].delete();
				}
				dirs[d].delete();
			}
		}
	}
}
