/*
 * Runs the code generator end to end against the database. Three small tables, linked by a
 * many-to-one and a one-to-one foreign key, are created once per class. Each plugin test generates
 * gen_emp into a fresh temp folder and counts the .java and .ftl files. It then adds Hibernate
 * output for all three tables so the Java can be compiled and the pages parsed. The predicates
 * test instead reads the table model directly.
 */
package com.ralralia.core.generator.plugingen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralralia.core.generator.plugingen.plugins.hibernate.predicate.relation.NotTargetInOriginPk;
import com.ralralia.core.generator.plugingen.plugins.hibernate.predicate.relation.TargetInOriginPk;
import com.ralralia.core.generator.plugingen.plugins.hibernate.predicate.relation.TargetOneToOneFkRoles;
import com.ralralia.core.generator.plugingen.predicate.column.Basic;
import com.ralralia.core.generator.plugingen.predicate.column.ForeignKey;
import com.ralralia.core.generator.plugingen.predicate.column.Indexed;
import com.ralralia.core.generator.plugingen.predicate.column.Mandatory;
import com.ralralia.core.generator.plugingen.predicate.column.MandatoryBasic;
import com.ralralia.core.generator.plugingen.predicate.column.MandatoryNotKey;
import com.ralralia.core.generator.plugingen.predicate.column.NotKey;
import com.ralralia.core.generator.plugingen.predicate.column.PrimaryKey;
import com.ralralia.core.generator.plugingen.predicate.column.PrimaryNotForeignKey;
import com.ralralia.core.generator.plugingen.predicate.relation.TargetMany;
import com.ralralia.core.generator.plugingen.predicate.relation.TargetOne;

import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.apache.commons.collections.Predicate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import freemarker.template.Configuration;
import freemarker.template.Template;

/**
 * 在MariaDB的三张小表上运行生成器: 每个插件写出其生成器所列的全部文件, 连同Hibernate插件写出的领域类Java能编译, 页面能被FreeMarker解析
 */
public class GeneratorTest {
	/**
	 * Prefix joined to the short plugin names the tests pass, giving the class name for the
	 * plugin= argument.
	 */
	private static final String PLUGINS = "com.ralralia.core.generator.plugingen.plugins.";

	static Connection conn;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void createTables() throws Exception {
		conn = Generator.getConnection(Generator.getSettings());
		// Leftovers from an interrupted run are dropped first so CREATE TABLE does not fail.
		dropTables();
		sql("CREATE TABLE gen_dept (id INT AUTO_INCREMENT PRIMARY KEY, dept_name VARCHAR(50) NOT NULL) ENGINE=InnoDB");
		sql("CREATE TABLE gen_emp (id INT AUTO_INCREMENT PRIMARY KEY, USER_NAME VARCHAR(50), dept_id INT NOT NULL,"
				+ " FOREIGN KEY (dept_id) REFERENCES gen_dept (id)) ENGINE=InnoDB");
		// emp_id is both the primary key and the foreign key, which makes gen_emp_info the
		// one-to-one side.
		sql("CREATE TABLE gen_emp_info (emp_id INT PRIMARY KEY, FOREIGN KEY (emp_id) REFERENCES gen_emp (id)) ENGINE=InnoDB");
	}

	@AfterClass
	public static void dropTables() throws Exception {
		// Child tables are listed before the tables they reference, and IF EXISTS lets
		// createTables reuse this call as a pre-clean.
		sql("DROP TABLE IF EXISTS gen_emp_info, gen_emp, gen_dept");
	}

	static void sql(String sql) throws Exception {
		Statement st = conn.createStatement();
		st.execute(sql);
		st.close();
	}

	@Test
	public void webworkPlugin() throws Exception {
		// The page must contain the camel-cased field, USER_NAME becoming genEmp.userName, and the
		// update action URL.
		File root = generate("webwork.WebworkPlugin", 7, 11);
		String page = read(new File(root, "web/gen/updateGenEmp.ftl"));
		assertTrue(page, page.contains("name=\"genEmp.userName\"") && page.contains("genEmp_update.action"));
	}

	@Test
	public void infoGatherWebworkPlugin() throws Exception {
		generate("infoGatherWebwork.InfoGatherWebworkPlugin", 9, 18);
	}

	@Test
	public void infoGatherHibernatePlugin() throws Exception {
		// This plugin writes 3 Java files and no pages, so the page loop in generate runs zero
		// times.
		File root = generate("infoGatherHibernate.InfoGatherHibernatePlugin", 3, 0);
		assertTrue(new File(root, "java/gen/service/impl/GenEmpServiceImpl.java").isFile());
		// 映射写明表及其各字段, Hibernate以编译出的领域类读入三张表的映射(含关联)
		File domain = new File(root, "java/gen/domain");
		String mapping = read(new File(domain, "GenEmp.hbm.xml"));
		assertTrue(mapping, mapping.contains("table=\"gen_emp\"") && mapping.contains("column=\"id\"")
				&& mapping.contains("column=\"USER_NAME\"") && mapping.contains("column=\"dept_id\""));
		// Hibernate loads mapped classes by name, so the context class loader points at root,
		// where generate wrote the compiled classes.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { root.toURI().toURL() }));
		new org.hibernate.cfg.Configuration().addDirectory(domain).buildMappings();
	}

	/**
	 * 读出的模型上, 字段与关联谓词如其名所说
	 */
	@Test
	public void predicates() throws Exception {
		// The tables come back in the requested order, which the index lookups below depend on.
		List tables = Generator.readTables(conn, new String[] { "gen_dept", "gen_emp", "gen_emp_info" });
		Table dept = (Table) tables.get(0), emp = (Table) tables.get(1), info = (Table) tables.get(2);
		Column id = emp.getColumn("id"), name = emp.getColumn("USER_NAME"), deptId = emp.getColumn("dept_id");
		assertTrue(PrimaryKey.getInstance().evaluate(id) && PrimaryNotForeignKey.getInstance().evaluate(id));
		assertTrue(ForeignKey.getInstance().evaluate(deptId) && Indexed.getInstance().evaluate(deptId));
		// dept_id is NOT NULL, yet as a foreign key it counts neither as Basic nor as
		// MandatoryNotKey.
		assertTrue(!Basic.getInstance().evaluate(deptId) && !MandatoryNotKey.getInstance().evaluate(deptId));
		assertTrue(Mandatory.getInstance().evaluate(deptId) && !Mandatory.getInstance().evaluate(name));
		assertTrue(NotKey.getInstance().evaluate(name) && !Indexed.getInstance().evaluate(name));
		assertTrue(MandatoryBasic.getInstance().evaluate(dept.getColumn("dept_name")));
		assertTrue(!PrimaryNotForeignKey.getInstance().evaluate(info.getColumn("emp_id")));
		// gen_emp → gen_dept 多对一, gen_emp_info → gen_emp 一对一(外键即主键)
		Object empToDept = emp.getRelationshipRoles().get(0), deptToEmp = dept.getRelationshipRoles().get(0);
		Object empToInfo = emp.getRelationshipRoles().get(1), infoToEmp = info.getRelationshipRoles().get(0);
		assertTrue(TargetOne.getInstance().evaluate(empToDept) && TargetMany.getInstance().evaluate(deptToEmp));
		Predicate roleMandatory = com.ralralia.core.generator.plugingen.predicate.relation.Mandatory.getInstance();
		assertTrue(roleMandatory.evaluate(empToDept) && !roleMandatory.evaluate(deptToEmp));
		assertTrue(NotTargetInOriginPk.getInstance().evaluate(empToDept) && TargetInOriginPk.getInstance().evaluate(infoToEmp));
		// The one-to-one predicate holds from the info side only, so it depends on the role's
		// direction.
		assertTrue(TargetOneToOneFkRoles.getInstance().evaluate(infoToEmp) && !TargetOneToOneFkRoles.getInstance().evaluate(empToInfo));
		assertTrue(!TargetOneToOneFkRoles.getInstance().evaluate(empToDept) && TargetOne.getInstance().evaluate(empToInfo));
	}

	/**
	 * 为gen_emp运行插件, 检查文件个数与名称内容中的类名; 再以Hibernate插件写出领域类与映射,
	 * 编译全部Java(没有手写的类)并解析页面
	 */
	File generate(String plugin, int javaFiles, int pages) throws Exception {
		File root = tmp.getRoot();
		// The first run covers only gen_emp, so every Java file it writes must carry GenEmp in
		// both its name and its content.
		run(root, plugin, "gen_emp");
		List java = new ArrayList(), ftl = new ArrayList();
		collect(root, java, ftl);
		assertEquals(javaFiles, java.size());
		assertEquals(pages, ftl.size());
		for (Object f : java) {
			assertTrue(((File) f).getName().contains("GenEmp") && read((File) f).contains("GenEmp"));
		}
		// 领域类与映射由Hibernate插件写出: 三张表, 其间有关联
		run(root, "hibernate.HibernatePlugin", "gen_dept,gen_emp,gen_emp_info");
		// The second collect also sees the first run's files, because both runs write under root,
		// so the compile covers both outputs.
		java.clear();
		// Pages are discarded on this pass, and ftl keeps the first run's list.
		collect(root, java, new ArrayList());
		List args = new ArrayList();
		args.add("-d");
		args.add(root.getPath());
		args.add("-cp");
		// The generated code compiles against the same classpath the tests run with.
		args.add(System.getProperty("java.class.path"));
		for (Object f : java) {
			args.add(((File) f).getPath());
		}
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// With null streams, compiler diagnostics go to the standard streams; exit code 0 means
		// every file compiled.
		assertEquals(0, javac.run(null, null, null, (String[]) args.toArray(new String[args.size()])));
		for (Object f : ftl) {
			assertTrue(((File) f).getName().contains("GenEmp") && read((File) f).contains("GenEmp"));
			// Building a Template parses the file, so a syntax error fails the test here.
			new Template(((File) f).getName(), new FileReader((File) f), new Configuration());
		}
		return root;
	}

	/**
	 * destRootDir is the temp root, and javaCodePath and webCodePath are folders under it, so
	 * output lands in root/java and root/web.
	 */
	static void run(File root, String plugin, String tables) throws Exception {
		Generator.main(new String[] { "plugin=" + PLUGINS + plugin, "tables=" + tables, "destRootDir=" + root,
				"javaCodePath=/java", "webCodePath=/web", "webPath=gen", "actionPath=gen/action",
				"actionPackage=gen.action", "domainPackage=gen.domain", "servicePackage=gen.service",
				"serviceImplPackage=gen.service.impl" });
	}

	/**
	 * Walks the tree depth first and sorts files by extension; other files, such as .hbm.xml
	 * mappings, are skipped.
	 */
	static void collect(File dir, List java, List ftl) {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				collect(files[i], java, ftl);
			} else if (files[i].getName().endsWith(".java")) {
				java.add(files[i]);
			} else if (files[i].getName().endsWith(".ftl")) {
				ftl.add(files[i]);
			}
		}
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
