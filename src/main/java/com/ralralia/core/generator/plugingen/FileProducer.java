/*
 * Base for writers that produce one output file per call to produce. The file name comes from the
 * pattern with {0} replaced, and subclasses render the content through write.
 */
package com.ralralia.core.generator.plugingen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

/**
 * 文件生成器: 在目标目录下按文件名模式({0}为表的类名)写出一个文件
 */
public abstract class FileProducer {
	private File destDir;

	private String fileNamePattern;

	protected FileProducer(File destDir, String fileNamePattern) {
		this.destDir = destDir;
		this.fileNamePattern = fileNamePattern;
	}

	public void produce(Map model, String name) throws Exception {
		destDir.mkdirs();
		// Every {0} is replaced, e.g. {0}Action.java with GenEmp gives GenEmpAction.java; an
		// existing file is overwritten.
		Writer out = new OutputStreamWriter(new FileOutputStream(new File(destDir, fileNamePattern.replace("{0}", name))), "UTF-8");
		try {
			write(model, out);
		} finally {
			// The file is closed even if write fails, keeping whatever was written so far.
			out.close();
		}
	}

	protected abstract void write(Map model, Writer out) throws Exception;
}
