/*
 * Generates a Java domain class and a Hibernate mapping file per table through FreeMarker. Both
 * files go to the directory of the domain package under the destination's Java source path.
 * getHibernateService lazily builds and keeps one service element seeded with the domain package
 * name. registerFileProducers creates the two producers for the same directory, initialises each,
 * points its template loading at this class's package, and registers it.
 */
package com.ralralia.core.generator.plugingen.plugins.hibernate;

import com.ralralia.core.generator.plugingen.FileProducerByFreemarker;
import com.ralralia.core.generator.plugingen.Table;
import com.ralralia.core.generator.plugingen.javax.JavaPlugin;
import com.ralralia.core.generator.plugingen.javax.JavaTable;

import java.io.File;
import java.util.Properties;

/**
 * Hibernate插件: 提供service的包名与后缀; 为每张表在领域包中生成领域类{0}.java与映射{0}.hbm.xml
 */
public class HibernatePlugin extends JavaPlugin {
	private HibernateServiceElement hibernateService;

	/**
	 * Created on the first call with the domain package name and linked back to this plugin; later
	 * calls return that same instance.
	 */
	public HibernateServiceElement getHibernateService() {
		if (hibernateService == null) {
			hibernateService = new HibernateServiceElement(getParameter().getDomainPackageName());
			hibernateService.setPlugin(this);
		}
		return hibernateService;
	}

	/** 关联另一端的表, 模板由此取其类名 */
	public JavaTable getJavaTable(Table table) {
		// Builds a new wrapper on each call; nothing is cached, so templates calling it repeatedly
		// get separate objects.
		return new JavaTable(table);
	}

	@Override
	protected void registerFileProducers() {
		// Plain string concatenation: destination path, then javaCodePath appended as is (so it
		// must carry its own leading separator), then the package with dots turned into
		// separators. For example, package a.b becomes a/b on Unix.
		File domainFilePath = new File(getDestinationDir().getAbsolutePath() + getParameter().javaCodePath
				+ File.separator + getParameter().getDomainPackageName().replace('.', File.separatorChar));

		// 模板在本类的包中: 子类运行时也从这里读取
		FileProducerByFreemarker domainProducer = new FileProducerByFreemarker(domainFilePath, "{0}.java",
				"hibernate-domain.ftl");
		domainProducer.init(new Properties());
		domainProducer.getCfg().setClassForTemplateLoading(HibernatePlugin.class, "");
		addConfiguredFileProducer(domainProducer);

		// 映射文件与领域类在一起
		FileProducerByFreemarker mappingProducer = new FileProducerByFreemarker(domainFilePath, "{0}.hbm.xml",
				"hibernate-mapping.ftl");
		// Same directory and same setup steps as the domain producer; only the file name pattern
		// and the template differ.
		mappingProducer.init(new Properties());
		mappingProducer.getCfg().setClassForTemplateLoading(HibernatePlugin.class, "");
		addConfiguredFileProducer(mappingProducer);
	}
}
