/*
 * Renders a file by evaluating a Velocity template read from a URL, with a context built from the
 * model plus any extra maps.
 */
package com.ralralia.core.generator.plugingen;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * 用Velocity模板生成文件; 加入的上下文Map在生成时才读取
 */
public class FileProducerByVelocity extends FileProducer {
	private URL template;

	/**
	 * Must be set before produce; write uses it without a check.
	 */
	private VelocityEngine engine;

	/**
	 * Maps are held by reference, so entries put into them later still reach the next write.
	 */
	private List contextMaps = new ArrayList();

	public FileProducerByVelocity(File destDir, String fileNamePattern, URL template) {
		super(destDir, fileNamePattern);
		this.template = template;
	}

	public void setEngine(VelocityEngine engine) {
		this.engine = engine;
	}

	public void addContextMap(Map map) {
		contextMaps.add(map);
	}

	protected void write(Map model, Writer out) throws Exception {
		// The model is copied, then each added map is merged in order; a later key overrides an
		// earlier one, including model keys such as table or plugin.
		Map context = new HashMap(model);
		for (Iterator it = contextMaps.iterator(); it.hasNext();) {
			context.putAll((Map) it.next());
		}
		Reader in = new InputStreamReader(template.openStream(), "UTF-8");
		try {
			// The URL's file part is passed as the template name for Velocity's log messages.
			engine.evaluate(new VelocityContext(context), out, template.getFile(), in);
		} finally {
			in.close();
		}
	}
}
