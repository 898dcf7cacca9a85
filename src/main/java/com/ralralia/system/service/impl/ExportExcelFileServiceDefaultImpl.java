/*
 * Streams a single-sheet Excel workbook, built with the jxl API, to an HTTP response as a file
 * download. An init method must run first to store the response, sheet name, file name and data in
 * fields, which createExcel later reads. createExcelDetail writes the header names into row 0 and
 * each data row below it, then writes the workbook. createExcel then closes the workbook and the
 * stream. Since the inputs live in instance fields, one instance holds one export at a time.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.ApplicationPath;
import com.ralralia.system.service.IExportExcelFileService;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * @description 输出成excel文件
 */
public class ExportExcelFileServiceDefaultImpl extends CoreServiceImpl
		implements IExportExcelFileService {

	private String projectPath = "";

	private String sheetName;

	private String fileName;

	private String excelName;

	private List showNameList;

	private List resultList;

	private HttpServletResponse response;

	public void init(HttpServletResponse response, String sheetName,
			String fileName, List showNameList, List resultList) {
		// fileName is taken relative to the application root path. excelName is the text after the
		// last File.separator: with "/" as separator, "reports/a.xls" gives "a.xls", and a name
		// without a separator gives -1 + 1 = 0 and so is kept whole.
		this.projectPath = ApplicationPath.getRootPath();
		this.fileName = projectPath + fileName;
		this.sheetName = sheetName;
		int index = fileName.lastIndexOf(File.separator);
		this.excelName = fileName.substring(index + 1);
		this.showNameList = showNameList;
		this.resultList = resultList;
		this.response = response;
	}

	public void init(HttpServletResponse response, String sheetName,
			String fileName, String sql) {
		this.projectPath = ApplicationPath.getRootPath();
		this.fileName = projectPath + fileName;
		this.sheetName = sheetName;
		int index = fileName.lastIndexOf(File.separator);
		this.excelName = fileName.substring(index + 1);
		this.response = response;
		processShowNameList(sql);
		processResultList(sql);
	}

	private void processShowNameList(String sql) {
	}

	private void processResultList(String sql) {
	}

	public void createExcel() {
		try {
			// reset clears any headers and buffered content, so the attachment header and content
			// type set next are the ones sent; the browser is offered excelName as the download
			// name.
			OutputStream os = response.getOutputStream();
			response.reset();
			response.setHeader("Content-Disposition", "attachment;filename="
					+ excelName);
			response.setContentType("application/vnd.ms-excel");
			WritableWorkbook workbook = Workbook.createWorkbook(os);
			createExcelDetail(workbook);

			// The workbook is closed before its underlying stream so its data is finished first.
			workbook.close();
			os.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	private void createExcelDetail(WritableWorkbook workbook) {
		// The single sheet is placed at index 0.
		WritableSheet sheet = workbook.createSheet(sheetName, 0);
		int columncount = 0;
		Label l = null;
		jxl.write.Number n = null;
		DateTime d = null;
		WritableCellFormat headerFormat = setHeadFormat();
		WritableCellFormat titleFormat = setTitleFormat();
		WritableCellFormat detFormat = setDetFormat();

		final WritableFont detFont = new WritableFont(WritableFont.ARIAL, 10,
				WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
				Colour.BLACK);
		final NumberFormat nf = new NumberFormat("0.00000");
		WritableCellFormat numberFormatf5 = new WritableCellFormat(detFont, nf);
		final DateFormat df = new DateFormat("yyyy-MM-dd");
		final WritableCellFormat dateFormat1 = new WritableCellFormat(detFont,
				df);

		// The header fills row 0, so data rows start at row 1.
		columncount = setHeader(sheet, headerFormat);
		setDetail(sheet, detFormat);
		try {
			workbook.write();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Writes one Label per name across row 0, columns 0 to count-1, and returns count even when a
	 * write fails.
	 */
	private int setHeader(WritableSheet s, WritableCellFormat headerFormat) {
		Label l = null;
		int count = showNameList.size();
		try {
			for (int i = 0; i < count; i++) {
				l = new Label(i, 0, (String) showNameList.get(i), headerFormat);
				s.addCell(l);
			}
			return count;
		} catch (WriteException we) {
			we.printStackTrace();
		}
		return count;
	}

	private void setDetail(WritableSheet sheet, WritableCellFormat detFormat) {
		Label l = null;
		int columncount = showNameList.size();
		String temp = "";
		try {
			// Sheet row j shows resultList.get(j-1), and column i-1 takes element i of that inner
			// list, so element 0 of each inner list is never shown. Example: two headers and inner
			// list [7, "a", "b"] give cells "a" and "b". Each inner list needs at least one
			// element more than the header count. Values become text through String.valueOf, so
			// null shows as "null".
			for (int j = 1; j < resultList.size() + 1; j++) {
				for (int i = 1; i < columncount + 1; i++) {
					l = new Label(i - 1, j, String.valueOf(((List) resultList
							.get(j - 1)).get(i)), detFormat);
					sheet.addCell(l);
				}
			}
		} catch (WriteException we) {
			we.printStackTrace();
		}
	}

	/**
	 * Header cells use Arial 12 bold blue with wrapping on, so long names break across lines.
	 */
	public WritableCellFormat setHeadFormat() {
		/***************************************************************************
		 * Excel文件中表头字体,格式,排版方式等设置 *
		 **************************************************************************/
		final jxl.write.WritableFont headerFont = new WritableFont(
				WritableFont.ARIAL, 12, WritableFont.BOLD, false,
				UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
		jxl.write.WritableCellFormat headerFormat = new WritableCellFormat(
				headerFont);
		try {
			headerFormat.setWrap(true);
		} catch (WriteException we) {
			we.printStackTrace();
		}
		return headerFormat;
	}

	/**
	 * Arial 10 regular red.
	 */
	public WritableCellFormat setTitleFormat() {
		final WritableFont titleFont = new WritableFont(WritableFont.ARIAL, 10,
				WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
				Colour.RED);
		WritableCellFormat titleFormat = new WritableCellFormat(titleFont);
		return titleFormat;
	}

	/**
	 * Arial 10 regular black, applied to every data cell.
	 */
	public WritableCellFormat setDetFormat() {
		final WritableFont detFont = new WritableFont(WritableFont.ARIAL, 10,
				WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
				Colour.BLACK);
		WritableCellFormat detFormat = new WritableCellFormat(detFont);
		return detFormat;
	}

}
