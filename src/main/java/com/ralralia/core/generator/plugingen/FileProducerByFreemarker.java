/*
 * Renders a file with a FreeMarker template looked up by name in a Configuration built from
 * properties.
 */
package com.ralralia.core.generator.plugingen;

import com.ralralia.core.exception.GenerateException;

import java.io.File;
import java.io.Writer;
import java.util.Map;
import java.util.Properties;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

/**
 * 用FreeMarker模板生成文件
 */
public class FileProducerByFreemarker extends FileProducer {
	private String templateName;

	private Configuration cfg;

	public FileProducerByFreemarker(File destDir, String fileNamePattern, String templateName) {
		super(destDir, fileNamePattern);
		this.templateName = templateName;
	}

	/**
	 * Must run before produce, since write reads cfg and cfg stays null until then; a rejected
	 * setting is rethrown as GenerateException with only its message.
	 */
	public void init(Properties props) {
		cfg = new Configuration();
		try {
			cfg.setSettings(props);
		} catch (TemplateException e) {
			throw new GenerateException(e.getMessage());
		}
	}

	public Configuration getCfg() {
		return cfg;
	}

	protected void write(Map model, Writer out) throws Exception {
		// Loads the template in UTF-8 from the configuration on each call and merges the model
		// into out.
		cfg.getTemplate(templateName, "UTF-8").process(model, out);
	}
}
