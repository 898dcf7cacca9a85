/*
 * Builds the list of file producers that generate the web layer for each table: seven Java classes
 * rendered from Velocity templates into the action source path, and eleven FreeMarker pages
 * written under the web code path. registerFileProducers creates one VelocityEngine for all of the
 * Velocity producers, and a map of four package names that each Velocity producer receives. The
 * FreeMarker producers load their templates from this class's package on the classpath. Output
 * names are patterns with a {0} placeholder, and the action and module suffixes are read only
 * while registering, so the suffix setters must be called before registerFileProducers.
 */
package com.ralralia.core.generator.plugingen.plugins.webwork;

import com.ralralia.core.exception.GenerateException;
import com.ralralia.core.generator.plugingen.FileProducerByFreemarker;
import com.ralralia.core.generator.plugingen.FileProducerByVelocity;
import com.ralralia.core.generator.plugingen.javax.JavaPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.app.VelocityEngine;

public class WebworkPlugin extends JavaPlugin {

	/**
	 * Appended to generated Java class names; with the default, the pattern {0}Query plus suffix
	 * becomes {0}QueryAction.java.
	 */
	private String _actionSuffix = "Action";

	/**
	 * Appended to most generated page names, for example list{0}Module.ftl; the create and update
	 * pages never use it.
	 */
	private String _moduleSuffix = "Module";

	private String layoutFileName;

	private String genFlag;

	/**
	 * Null until registerFileProducers replaces it with a new map, so a map passed to setContext
	 * before registration is overwritten.
	 */
	private Map context = null;

	public String getGenFlag() {
		return this.genFlag;
	}

	public Map getContext() {
		return this.context;
	}

	public void setContext(Map context) {
		this.context = context;
	}

	/**
	 * Looks up fieldName in the parameter's show-list-type mapping and casts the result to String.
	 */
	public String getListType(String fieldName) {

		return (String) super.getParameter()
				.getShowListType().get(fieldName);

	}

	public String getActionSuffix() {
		return _actionSuffix;
	}

	public void setActionSuffix(String suffix) {
		_actionSuffix = suffix;
	}

	public String getModuleSuffix() {
		return _moduleSuffix;
	}

	public void setModuleSuffix(String suffix) {
		_moduleSuffix = suffix;
	}

	/**
	 * Makes the base plugin decorate tables as WebworkTable, which adds the protected flag.
	 */
	@Override
	public Class getTableDecoratorClass() {
		return WebworkTable.class;
	}

	@Override
	protected void registerFileProducers() {
		// An empty Properties object, so the engine starts with Velocity defaults; the same object
		// is later passed to every FreeMarker producer's init.
		Properties props = new Properties();

		VelocityEngine engine = new VelocityEngine();
		// If init fails, the trace is printed and a GenerateException carrying only the message is
		// thrown, before any producer has been added.
		try {
			engine.init(props);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenerateException(e.getMessage());
		}

		// A fresh map on every call, holding only these four package entries.
		context = new HashMap();
		context
				.put("actionPackage", super.getParameter()
						.getAcitionPackageName());
		context
				.put("domainPackage", super.getParameter()
						.getDomainPackageName());
		context
				.put("servicePackage", super.getParameter()
						.getServicePackageName());
		context
				.put("serviceImplPackage", super
						.getParameter().getServiceImplPackageName());

		// Pages go to destRootDir/webCodePath/webPath; for example out, web and pages give
		// out/web/pages on Unix.
		String ActionFtlGenPath = super.getParameter().getDestRootDir()
				+ File.separator + super.getParameter().webCodePath
				+ File.separator + super.getParameter().getWebPath();

		// The separator is added after javaCodePath here, so the action path is joined with no
		// extra separator; for example out, src and com/x/action give out/src/com/x/action.
		String ActionJavaGenPath = super.getParameter().getDestRootDir()
				+ File.separator + super.getParameter().javaCodePath
				+ System.getProperty("file.separator");

		ActionJavaGenPath += super.getParameter().getActionPath();

		// 下面是java相关文件的生成
		FileProducerByVelocity queryActionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"{0}Query" + getActionSuffix() + ".java",
				getClass().getResource("webwork-queryAction.vm"));
		// Every Velocity producer shares this single engine, so it is initialized only once.
		queryActionJavaProducer.setEngine(engine);
		addConfiguredFileProducer(queryActionJavaProducer);// 加入FileProduce
		// The context map is attached to the producer after the producer has been added to the
		// list.
		queryActionJavaProducer.addContextMap(context);

		FileProducerByVelocity queryTermActionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"{0}QueryTerm" + getActionSuffix() + ".java",
				getClass().getResource("webwork-queryTermAction.vm"));
		queryTermActionJavaProducer.setEngine(engine);
		addConfiguredFileProducer(queryTermActionJavaProducer);// 加入FileProduce
		queryTermActionJavaProducer.addContextMap(context);

		FileProducerByVelocity viewQueryActionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"View{0}Query" + getActionSuffix() + ".java",
				getClass().getResource("webwork-queryviewAction.vm"));
		viewQueryActionJavaProducer.setEngine(engine);
		addConfiguredFileProducer(viewQueryActionJavaProducer);// 加入FileProduce
		viewQueryActionJavaProducer.addContextMap(context);

		// The main action class; with the default suffix the pattern is {0}Action.java.
		FileProducerByVelocity actionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"{0}" + getActionSuffix() + ".java",
				getClass().getResource("webwork-actionJava.vm"));
		actionJavaProducer.setEngine(engine);
		addConfiguredFileProducer(actionJavaProducer);// 加入FileProduce
		actionJavaProducer.addContextMap(context);

		// 处理inline模式
		FileProducerByVelocity actionInLineJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"{0}InLine" + getActionSuffix() + ".java",
				getClass().getResource("webwork-actionInLineJava.vm"));
		// The InLine variant of the action class, written to the same directory.
		actionInLineJavaProducer.setEngine(engine);
		addConfiguredFileProducer(actionInLineJavaProducer);// 加入FileProduce
		actionInLineJavaProducer.addContextMap(context);

		FileProducerByVelocity listActionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"List{0}" + getActionSuffix() + ".java",
				getClass().getResource("webwork-ListActionJava.vm"));
		listActionJavaProducer.setEngine(engine);
		addConfiguredFileProducer(listActionJavaProducer);// 加入FileProduce
		listActionJavaProducer.addContextMap(context);

		FileProducerByVelocity listInLineActionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath),
				"List{0}InLine" + getActionSuffix() + ".java",
				getClass().getResource("webwork-ListInLineActionJava.vm"));
		listInLineActionJavaProducer.setEngine(engine);
		addConfiguredFileProducer(listInLineActionJavaProducer);// 加入FileProduce
		listInLineActionJavaProducer.addContextMap(context);

		// 下面是freemarker相关文件的生成

		// QueryAction.ftl
		FileProducerByFreemarker queryActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"{0}Query" + getModuleSuffix() + ".ftl", "webwork-query.ftl");
		// Each FreeMarker producer is initialized with the same properties. A class-relative
		// loader with an empty base path resolves names such as webwork-query.ftl inside this
		// class's package.
		queryActionProducer.init(props);
		queryActionProducer.getCfg().setClassForTemplateLoading(getClass(), "");
		// Unlike the Velocity producers, the FreeMarker producers are given no context map here.
		addConfiguredFileProducer(queryActionProducer);

		// queryList.ftl
		FileProducerByFreemarker queryListActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"list{0}Query" + getModuleSuffix() + ".ftl", "webwork-queryList.ftl");
		queryListActionProducer.init(props);
		queryListActionProducer.getCfg().setClassForTemplateLoading(getClass(),
				"");
		addConfiguredFileProducer(queryListActionProducer);

		// ListAdvancedAction.ftl
		FileProducerByFreemarker queryListAdvancedActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"list{0}AdvancedQuery" + getModuleSuffix() + ".ftl",
				"webwork-AdvancedQueryList.ftl");
		// The advanced list page is listed as a separate pattern, list{0}AdvancedQuery, so it does
		// not share a name with the plain query list.
		queryListAdvancedActionProducer.init(props);
		queryListAdvancedActionProducer.getCfg().setClassForTemplateLoading(
				getClass(), "");
		addConfiguredFileProducer(queryListAdvancedActionProducer);

		// viewAction.ftl
		FileProducerByFreemarker queryviewActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"view{0}Query" + getModuleSuffix() + ".ftl", "webwork-queryDetail.ftl");
		queryviewActionProducer.init(props);
		queryviewActionProducer.getCfg()
				.setClassForTemplateLoading(getClass(), "");
		addConfiguredFileProducer(queryviewActionProducer);

		// viewAdvanceAction.ftl
		FileProducerByFreemarker queryviewAdvanceActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"view{0}AdvancedQuery" + getModuleSuffix() + ".ftl",
				"webwork-queryviewAdvanced.ftl");
		queryviewAdvanceActionProducer.init(props);
		queryviewAdvanceActionProducer.getCfg().setClassForTemplateLoading(
				getClass(), "");
		addConfiguredFileProducer(queryviewAdvanceActionProducer);

		// ListAction.ftl
		FileProducerByFreemarker ListActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"list{0}" + getModuleSuffix() + ".ftl",
				"webwork-ListAction.ftl");
		ListActionProducer.init(props);
		ListActionProducer.getCfg().setClassForTemplateLoading(getClass(), "");
		addConfiguredFileProducer(ListActionProducer);

		// createAction.ftl
		FileProducerByFreemarker createActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "create{0}.ftl",
				"webwork-createAction.ftl");
		// Create and update pages are named without the module suffix, for example create{0}.ftl.
		createActionProducer.init(props);
		createActionProducer.getCfg()
				.setClassForTemplateLoading(getClass(), "");
		addConfiguredFileProducer(createActionProducer);

		// updateAction.ftl
		FileProducerByFreemarker updateActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "update{0}.ftl",
				"webwork-updateAction.ftl");
		updateActionProducer.init(props);
		updateActionProducer.getCfg()
				.setClassForTemplateLoading(getClass(), "");
		addConfiguredFileProducer(updateActionProducer);

		// 生成inline模式的list页面
		FileProducerByFreemarker listInLineActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"list{0}InLine" + getModuleSuffix() + ".ftl",
				"webwork-ListInLineAction.ftl");
		// The InLine list page matches the ListInLine Java class generated above.
		listInLineActionProducer.init(props);
		listInLineActionProducer.getCfg().setClassForTemplateLoading(
				getClass(), "");
		addConfiguredFileProducer(listInLineActionProducer);

		// createInLineAction.ftl
		FileProducerByFreemarker createInLineActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"create{0}InLine.ftl",
				"webwork-createInLineAction.ftl");
		createInLineActionProducer.init(props);
		createInLineActionProducer.getCfg().setClassForTemplateLoading(
				getClass(), "");
		addConfiguredFileProducer(createInLineActionProducer);

		// updateInLine.ftl
		FileProducerByFreemarker updateLineActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath),
				"update{0}InLine.ftl",
				"webwork-updateInLineAction.ftl");
		// The last producer; the order in which producers are added is the order they are
		// registered in the base plugin.
		updateLineActionProducer.init(props);
		updateLineActionProducer.getCfg().setClassForTemplateLoading(
				getClass(), "");
		addConfiguredFileProducer(updateLineActionProducer);
	}

}
