/*
 * Command-line code generator: it merges settings, opens a JDBC connection, reads the metadata of
 * the named tables into Table objects linked by Relation, and hands the list to a plugin class
 * loaded by name. The plugin receives the merged properties before generate runs, and the
 * connection is closed whether or not generation succeeds.
 */
package com.ralralia.core.generator.plugingen;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 代码生成的入口: 读出数据库中给定表的元数据, 交给插件生成文件。
 * 参数为 key=value: plugin(插件类名), tables(逗号分隔的表名), 以及插件参数
 * actionPackage domainPackage servicePackage serviceImplPackage destRootDir javaCodePath webCodePath webPath actionPath;
 * 数据库设置同程序: jdbc.properties, 可由同名系统属性或参数覆盖。
 */
public class Generator {

	public static void main(String[] args) throws Exception {
		Properties props = getSettings();
		for (int i = 0; i < args.length; i++) {
			// Splits at the first =, so a value may itself contain =; an argument without = makes
			// substring throw. Arguments override system properties and jdbc.properties.
			int index = args[i].indexOf('=');
			props.setProperty(args[i].substring(0, index), args[i].substring(index + 1));
		}
		Connection conn = getConnection(props);
		try {
			// The plugin class needs a public no-argument constructor.
			Plugin plugin = (Plugin) Class.forName(props.getProperty("plugin")).newInstance();
			plugin.setPropertySet(props);
			// Table names are split on commas exactly as given, without trimming spaces; a missing
			// tables property makes this line throw.
			plugin.generate(readTables(conn, props.getProperty("tables").split(",")));
		} finally {
			conn.close();
		}
	}

	/** jdbc.properties 加上系统属性 */
	public static Properties getSettings() throws Exception {
		Properties props = new Properties();
		// If jdbc.properties is not on the class path, load receives null and throws.
		props.load(Generator.class.getResourceAsStream("/jdbc.properties"));
		// System properties are added after the file, so a system property with the same key wins.
		props.putAll(System.getProperties());
		return props;
	}

	public static Connection getConnection(Properties props) throws Exception {
		// Loads the driver class so that drivers which register themselves on loading are known to
		// DriverManager.
		Class.forName(props.getProperty("jdbc.driverClassName"));
		return DriverManager.getConnection(props.getProperty("jdbc.url"), props.getProperty("jdbc.username"),
				props.getProperty("jdbc.password"));
	}

	/**
	 * 读出表的字段(及其Java类型)、主键、索引与外键; 外键所引用的表也在其中时建立关联
	 */
	public static List readTables(Connection conn, String[] tableNames) throws Exception {
		DatabaseMetaData meta = conn.getMetaData();
		String catalog = conn.getCatalog();
		Map tables = new LinkedHashMap();
		// The first pass builds every table before any foreign key is read, so a relation can link
		// to a table listed later.
		for (int i = 0; i < tableNames.length; i++) {
			Table table = new Table(tableNames[i]);
			ResultSet rs = meta.getColumns(catalog, null, tableNames[i], "%");
			while (rs.next()) {
				// Columns are keyed by the name the driver returns here; later metadata must give
				// the same spelling for getColumn to find them.
				table.addColumn(new Column(rs.getString("COLUMN_NAME"), rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls));
			}
			rs.close();
			// 字段的Java类型由驱动对一个空结果集的说明给出
			Statement st = conn.createStatement();
			// WHERE 1=0 returns no rows, only result set metadata; the table name goes into the
			// SQL as given.
			ResultSetMetaData columns = st.executeQuery("SELECT * FROM " + tableNames[i] + " WHERE 1=0").getMetaData();
			for (int c = 1; c <= columns.getColumnCount(); c++) {
				// The driver's reported class must be loadable; the canonical name gives
				// source-style names such as byte[].
				table.getColumn(columns.getColumnName(c)).javaType = Class.forName(columns.getColumnClassName(c)).getCanonicalName();
			}
			st.close();
			rs = meta.getPrimaryKeys(catalog, null, tableNames[i]);
			while (rs.next()) {
				// Every column of the primary key is flagged, so a composite key marks several
				// columns.
				table.getColumn(rs.getString("COLUMN_NAME")).pk = true;
			}
			rs.close();
			// unique false asks for all indexes; approximate true lets the driver use cached
			// statistics.
			rs = meta.getIndexInfo(catalog, null, tableNames[i], false, true);
			while (rs.next()) {
				// Statistic rows carry no column name and are skipped.
				if (rs.getString("COLUMN_NAME") != null) {
					table.getColumn(rs.getString("COLUMN_NAME")).indexed = true;
				}
			}
			rs.close();
			// A repeated table name replaces the earlier entry but keeps its position.
			tables.put(tableNames[i], table);
		}
		for (int i = 0; i < tableNames.length; i++) {
			Table table = (Table) tables.get(tableNames[i]);
			// 外键名 → 被引用表名与外键字段
			Map fkTables = new LinkedHashMap();
			Map fkColumns = new LinkedHashMap();
			// Second pass: one result row per foreign-key column, so a composite key yields
			// several rows with the same FK_NAME.
			ResultSet rs = meta.getImportedKeys(catalog, null, tableNames[i]);
			while (rs.next()) {
				String fkColumn = rs.getString("FKCOLUMN_NAME");
				// The fk flag is set even when the referenced table is not in the list and no
				// relation is made.
				table.getColumn(fkColumn).fk = true;
				String fkName = rs.getString("FK_NAME");
				fkTables.put(fkName, rs.getString("PKTABLE_NAME"));
				// Groups the columns of one constraint into a single list in result order.
				if (!fkColumns.containsKey(fkName)) {
					fkColumns.put(fkName, new ArrayList());
				}
				((List) fkColumns.get(fkName)).add(new ColumnMap(fkColumn));
			}
			rs.close();
			for (Object fkName : fkTables.keySet()) {
				Table pkTable = (Table) tables.get(fkTables.get(fkName));
				if (pkTable != null) {
					List maps = (List) fkColumns.get(fkName);
					// The constructor registers its roles on both tables, so the object itself
					// need not be kept.
					new Relation(pkTable, table, (ColumnMap[]) maps.toArray(new ColumnMap[maps.size()]));
				}
			}
		}
		// Tables come back in the order first given.
		return new ArrayList(tables.values());
	}
}
