/*
 * Extends the SiteMesh FreeMarker decorator servlet so that each decorator template can also use
 * the current request as req, the response as res and the WebWork tag library as ww. The base
 * preparation runs first, and its return value is passed back unchanged.
 */
package com.ralralia.core.web.servlet;

import com.opensymphony.module.sitemesh.freemarker.FreemarkerDecoratorServlet;

import freemarker.ext.jsp.TaglibFactory;
import freemarker.template.SimpleHash;
import freemarker.template.Template;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultFreemarkerDecoratorServlet extends
		FreemarkerDecoratorServlet {

	private static final Log log = LogFactory
			.getLog(DefaultFreemarkerDecoratorServlet.class);

	private static final String KEY_WEBWORK_TAG_LIB = "ww";

	//inject request and response object
	@Override
	protected boolean preTemplateProcess(HttpServletRequest request,
			HttpServletResponse response, Template template,
			TemplateModel templateModel) throws ServletException, IOException {
		boolean result = super.preTemplateProcess(request,response,template,templateModel);
		// The model is cast to SimpleHash so that variables can be added, and ww is loaded through
		// the TaglibFactory stored under JspTaglibs.
		SimpleHash hash = (SimpleHash)templateModel;
		hash.put("req", request);
		hash.put("res", response);
		try {
			TaglibFactory factory = (TaglibFactory)hash.get("JspTaglibs");
			hash.put(KEY_WEBWORK_TAG_LIB, factory.get( "/WEB-INF/webwork.tld" ) );
		} catch (TemplateModelException e) {
			// A failed lookup is only logged, and the template still gets req and res.
			log.error("inject model error: ",e);
		}
		return result;
	}
}
