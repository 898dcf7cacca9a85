/*
 * Creates a PowerPoint file at the given path holding two empty slides, using Apache POI's
 * SlideShow; an existing file is overwritten and I/O errors are only printed.
 */
package com.ralralia.core.util;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hslf.usermodel.SlideShow;

/**
 * ppt文件操作类
 */
public class PPTOperator {

	public void createNewPPT(String fileName){
		try{
			SlideShow ppt=new SlideShow();
			ppt.createSlide();
			ppt.createSlide();
			java.io.FileOutputStream out =
			       new java.io.FileOutputStream(fileName);
			ppt.write(out);
			out.close();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
	}
}
