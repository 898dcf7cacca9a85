/*
 * Registers the producers that turn each entity into generated WebWork action classes and page
 * templates for the information-gathering feature. One Velocity engine renders nine Java action
 * sources into the action folder, each given the context of package names built first. Eighteen
 * FreeMarker producers write page templates into the web folder and load their templates from the
 * classpath. The gatherListFlag field and its context key are overwritten between the list
 * producers, so the order of steps in registerFileProducers matters.
 */
package com.ralralia.core.generator.plugingen.plugins.infoGatherWebwork;

import com.ralralia.core.exception.GenerateException;
import com.ralralia.core.generator.plugingen.FileProducerByFreemarker;
import com.ralralia.core.generator.plugingen.FileProducerByVelocity;
import com.ralralia.core.generator.plugingen.plugins.webwork.WebworkPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.app.VelocityEngine;

public class InfoGatherWebworkPlugin extends WebworkPlugin {
	
	/**
	 * Holds the list variant being registered: set to "c", then "ac", then "n" in
	 * registerFileProducers and copied into the context each time, so after a run it holds "n".
	 */
	private String gatherListFlag;
	private String gatherAbbr;

	/**
	 * Null when the property set has no "position" entry; a non-String value fails the cast.
	 */
	public String getGatherAbbr(){
		String position = (String) super.getPropertySet().get("position");
		return position;
	}
	
	/**
	 * Builds every producer in a fixed order. It does not call super.registerFileProducers(), so
	 * this method adds none of the parent's producers.
	 */
	@Override
	protected void registerFileProducers() {

		//--------------------------加入【丰富】------------------------------------
		Properties props = new Properties();
		
		VelocityEngine velocityEngine = new VelocityEngine();
		// On failure the stack trace is printed and only the message goes into GenerateException,
		// so registration stops before any producer is added.
		try {
			velocityEngine.init(props);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenerateException(e.getMessage());
		}
		
		// Built before any producer so each Velocity producer can be given it. The list section
		// later adds the gatherListFlag key through getContext().
		Map context = new HashMap<String, Object>();
		
		context.put("actionPackage", super.getParameter().getAcitionPackageName());
		context.put("domainPackage", super.getParameter().getDomainPackageName());
		context.put("servicePackage", super.getParameter().getServicePackageName());
		context.put("serviceImplPackage", super.getParameter().getServiceImplPackageName());
				
		// Later getContext() calls in this method read the context installed here.
		super.setContext(context);
		
		// Folder for the FreeMarker pages: root, web code path and web path joined with
		// File.separator, e.g. "out", "WebRoot" and "pages" give "out/WebRoot/pages" on Unix.
		String ActionFtlGenPath =  super.getParameter().getDestRootDir()
		+ File.separator+ super.getParameter().webCodePath+File.separator
		+ super.getParameter().getWebPath();
		
		//添加Action
		String ActionJavaGenPath = super.getParameter().getDestRootDir()
									+ File.separator
									+ super.getParameter().javaCodePath
									+ System.getProperty("file.separator");
		// Folder for the action classes: root, separator, Java code path, the file.separator
		// system property (the same character as File.separator), then the action path, e.g.
		// "out", "src" and "com/acme/action" give "out/src/com/acme/action" on Unix.
		ActionJavaGenPath =ActionJavaGenPath + super.getParameter().getActionPath();
		
		// Each Velocity producer follows the same three steps: share the engine, register, then
		// attach the context. With an action suffix of "Action" this pattern is "{0}Action.java".
		// The template URL comes from getResource on the runtime class, which resolves the bare
		// name against that class's package and returns null when nothing is found.
		FileProducerByVelocity actionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "{0}"
						+ getActionSuffix() + ".java", this.getClass()
						.getResource("webwork-infogatheractionJava.vm"));

		actionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(actionJavaProducer);
		actionJavaProducer.addContextMap(super.getContext());
		
		// List variant written beside the plain action, e.g. "List{0}Action.java".
		FileProducerByVelocity listActionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "List{0}"
				+ getActionSuffix() + ".java", this.getClass()
				.getResource("webwork-infogatherListActionJava.vm"));

		listActionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(listActionJavaProducer);
		listActionJavaProducer.addContextMap(super.getContext());
		
		//inline
	
		FileProducerByVelocity actionInLineJavaProducer = new FileProducerByVelocity(
			new File(ActionJavaGenPath), "{0}InLine"
					+ getActionSuffix() + ".java", this.getClass()
					.getResource("webwork-infogatherInLineactionJava.vm"));

		actionInLineJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(actionInLineJavaProducer);
		actionInLineJavaProducer.addContextMap(super.getContext());
		
		// InLine variants put "InLine" before the suffix, e.g. "{0}InLineAction.java" and
		// "List{0}InLineAction.java".
		FileProducerByVelocity listActionInLineJavaProducer = new FileProducerByVelocity(
						new File(ActionJavaGenPath), "List{0}InLine"
						+ getActionSuffix() + ".java", this.getClass()
						.getResource("webwork-infogatherInLineListActionJava.vm"));
	
		listActionInLineJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(listActionInLineJavaProducer);
		listActionInLineJavaProducer.addContextMap(super.getContext());
		//--------query
		FileProducerByVelocity querydetailactionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "{0}QueryDetail"
				+ getActionSuffix() + ".java", this.getClass()
				.getResource("webwork-infogatherqueryDetailJava.vm"));
		// The query producers share the action folder. Their name patterns differ only in the text
		// around {0} ("{0}QueryDetail", "List{0}QueryHistory", "List{0}Query" and the InLine
		// forms), which keeps their output files apart.
		querydetailactionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(querydetailactionJavaProducer);
		querydetailactionJavaProducer.addContextMap(super.getContext());
		
		
		FileProducerByVelocity queryhistoryactionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "List{0}QueryHistory"
				+ getActionSuffix() + ".java", this.getClass()
				.getResource("webwork-infogatherqueryHistoryListActionJava.vm"));
		queryhistoryactionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(queryhistoryactionJavaProducer);
		queryhistoryactionJavaProducer.addContextMap(super.getContext());
	
		
		FileProducerByVelocity queryListactionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "List{0}Query"
				+ getActionSuffix() + ".java", this.getClass()
				.getResource("webwork-infogatherqueryListActionJava.vm"));
		queryListactionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(queryListactionJavaProducer);
		queryListactionJavaProducer.addContextMap(super.getContext());
		
		FileProducerByVelocity querydetailInLineactionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "{0}InLineQueryDetail"
				+ getActionSuffix() + ".java", this.getClass()
				.getResource("webwork-infogatherInLineQueryDetailJava.vm"));
		querydetailInLineactionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(querydetailInLineactionJavaProducer);
		querydetailInLineactionJavaProducer.addContextMap(super.getContext());
		
		FileProducerByVelocity queryInLineListactionJavaProducer = new FileProducerByVelocity(
				new File(ActionJavaGenPath), "List{0}InLineQuery"
				+ getActionSuffix() + ".java", this.getClass()
				.getResource("webwork-infogatherInLineListQueryActionJava.vm"));
		queryInLineListactionJavaProducer.setEngine(velocityEngine);
		this.addConfiguredFileProducer(queryInLineListactionJavaProducer);
		queryInLineListactionJavaProducer.addContextMap(super.getContext());

		
		//--------------------------action------------------------------------
		FileProducerByFreemarker detailCActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "{0}DetailC.ftl",
				"webwork-infogatherDetailC.ftl");
		// Each FreeMarker producer is initialised with the empty properties, and its configuration
		// is then set through FreeMarker's setClassForTemplateLoading with an empty prefix. The
		// template named in the constructor is therefore looked up in the runtime class's package.
		// Unlike the Velocity producers, none of them is given the context map in this method.
		detailCActionProducer.init(props);
		detailCActionProducer.getCfg().setClassForTemplateLoading(getClass(), "");
		this.addConfiguredFileProducer(detailCActionProducer);	
		
		
		FileProducerByFreemarker createActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "create{0}.ftl","webwork-infogathercreateDetail.ftl");
		createActionProducer.init(props);
		createActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
		this.addConfiguredFileProducer(createActionProducer);	
		
		FileProducerByFreemarker createInLineActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "create{0}InLine.ftl","webwork-infogathercreateInLineAction.ftl");
		createInLineActionProducer.init(props);
		createInLineActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
		this.addConfiguredFileProducer(createInLineActionProducer);	
		
		FileProducerByFreemarker detailCAActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "{0}DetailCA.ftl","webwork-infogatherDetailCA.ftl");
		detailCAActionProducer.init(props);
		detailCAActionProducer.getCfg().setClassForTemplateLoading(getClass(),"");
		this.addConfiguredFileProducer(detailCAActionProducer);	
		
		FileProducerByFreemarker detailCUActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "{0}DetailCU.ftl","webwork-infogatherDetailCU.ftl");
		detailCUActionProducer.init(props);
		detailCUActionProducer.getCfg().setClassForTemplateLoading(getClass(),"");
		this.addConfiguredFileProducer(detailCUActionProducer);	
		
		FileProducerByFreemarker detailCUAActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "{0}DetailCUA.ftl","webwork-infogatherDetailCUA.ftl");
		detailCUAActionProducer.init(props);
		detailCUAActionProducer.getCfg().setClassForTemplateLoading(getClass(),"");
		this.addConfiguredFileProducer(detailCUAActionProducer);	
		
		//listc
			gatherListFlag ="c";
			// The flag is written before each list producer that uses it in its name: with "c" the
			// pattern "list"+"c"+"{0}"+".ftl" is "listc{0}.ftl". Each put replaces the previous
			// value under the same key.
			super.getContext().put("gatherListFlag", gatherListFlag);
			
			FileProducerByFreemarker listcActionProducer = new FileProducerByFreemarker(
				new File(ActionFtlGenPath), "list"+gatherListFlag+"{0}"+".ftl","webwork-infogatherListcAction.ftl");
			listcActionProducer.init(props);
			listcActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(listcActionProducer);	
			
			// With "ac" the output is "listac{0}.ftl". This pass uses the generic
			// webwork-infogatherListAction.ftl template, while the "c" and "n" passes have their
			// own.
			gatherListFlag ="ac";
			super.getContext().put("gatherListFlag", gatherListFlag);
			
			FileProducerByFreemarker listacActionProducer = new FileProducerByFreemarker(
			new File(ActionFtlGenPath), "list"+gatherListFlag+"{0}"+".ftl","webwork-infogatherListAction.ftl");
			listacActionProducer.init(props);
			listacActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(listacActionProducer);	
			
			// Registered while the flag is still "ac", but its pattern "list{0}InLine.ftl" does
			// not include the flag.
			FileProducerByFreemarker listInLineActionProducer = new FileProducerByFreemarker(
			new File(ActionFtlGenPath), "list{0}InLine.ftl","webwork-infogatherListInLineAction.ftl");
			listInLineActionProducer.init(props);
			listInLineActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(listInLineActionProducer);	
			
			
			// With "n" the output is "listn{0}.ftl". This is the value left in the field and under
			// the context key once the method returns.
			gatherListFlag ="n";
			super.getContext().put("gatherListFlag", gatherListFlag);
			
			FileProducerByFreemarker listnActionProducer = new FileProducerByFreemarker(
			new File(ActionFtlGenPath), "list"+gatherListFlag+"{0}"+".ftl","webwork-infogatherListnAction.ftl");
			listnActionProducer.init(props);
			listnActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(listnActionProducer);	
			
			
			// The update, InLine update and submit pages use fixed name patterns that do not
			// depend on the flag.
			FileProducerByFreemarker updateActionProducer = new FileProducerByFreemarker(
			new File(ActionFtlGenPath), "update{0}.ftl","webwork-infogatherupdateDetail.ftl");
			updateActionProducer.init(props);
			updateActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(updateActionProducer);	
			
			FileProducerByFreemarker updateInLineActionProducer = new FileProducerByFreemarker(
			new File(ActionFtlGenPath), "update{0}InLine.ftl","webwork-infogatherupdateInLineAction.ftl");
			updateInLineActionProducer.init(props);
			updateInLineActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(updateInLineActionProducer);	
			
			FileProducerByFreemarker submitActionProducer = new FileProducerByFreemarker(
			new File(ActionFtlGenPath), "submit{0}.ftl","webwork-infogathersubmitDetail.ftl");
			submitActionProducer.init(props);
			submitActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
			this.addConfiguredFileProducer(submitActionProducer);	
			
			
		//query----------------------------------------------------------------------------------
			
			FileProducerByFreemarker queryActionProducer = new FileProducerByFreemarker(
					new File(ActionFtlGenPath), "query{0}.ftl","query.ftl");
					// The query pages load the templates query.ftl, queryDetail.ftl,
					// queryHistoryList.ftl and queryList.ftl. These names have no plugin prefix
					// and are looked up as they stand in the runtime class's package.
					queryActionProducer.init(props);
					queryActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
					this.addConfiguredFileProducer(queryActionProducer);	
					
			FileProducerByFreemarker queryDetailActionProducer = new FileProducerByFreemarker(
					new File(ActionFtlGenPath), "query{0}Detail.ftl","queryDetail.ftl");
					queryDetailActionProducer.init(props);
					queryDetailActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
					this.addConfiguredFileProducer(queryDetailActionProducer);	
					
			FileProducerByFreemarker queryHListActionProducer = new FileProducerByFreemarker(
					new File(ActionFtlGenPath), "query{0}HistoryList.ftl","queryHistoryList.ftl");
					queryHListActionProducer.init(props);
					queryHListActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
					this.addConfiguredFileProducer(queryHListActionProducer);	
					
			FileProducerByFreemarker queryListActionProducer = new FileProducerByFreemarker(
					new File(ActionFtlGenPath), "query{0}List.ftl","queryList.ftl");
					queryListActionProducer.init(props);
					queryListActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
					this.addConfiguredFileProducer(queryListActionProducer);	
			
			// This is the only template in the query block that keeps the webwork-infogather
			// prefix; its output is "query{0}InLineList.ftl".
			FileProducerByFreemarker queryInLineListActionProducer = new FileProducerByFreemarker(
					new File(ActionFtlGenPath), "query{0}InLineList.ftl","webwork-infogatherqueryInLineListAction.ftl");
					queryInLineListActionProducer.init(props);
					queryInLineListActionProducer.getCfg().setClassForTemplateLoading( getClass(),"");
					this.addConfiguredFileProducer(queryInLineListActionProducer);	
					
	}
}
