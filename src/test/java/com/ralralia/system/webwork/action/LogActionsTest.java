/*
 * Holds two log tests, each tagging its rows with a nanoTime-based string so that assertions and
 * cleanup touch only its own rows. The first sets RemoteUser to user 1 and writes one entry per
 * level plus an app log through the logService bean. It then checks the stored rows, lists type 3
 * logs and exports type 2 logs for today to a temp file. The second inserts three app log rows
 * with fixed times, searches them with a page size of 2 and pages through the same session. It
 * then opens one record and renders the hourly chart XML under a temporary ralralia.root.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralralia.ActionTestSupport;
import com.ralralia.system.domain.AppLog;
import com.ralralia.system.domain.Log;
import com.ralralia.system.domain.LogOutputParam;
import com.ralralia.system.service.ILogService;
import com.ralralia.user.domain.User;
import com.ralralia.user.util.RemoteUser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Y5 日志: 服务写入、日志列表、应用日志查询与分页、按小时统计图表数据、输出到文件
 */
public class LogActionsTest extends ActionTestSupport {

	@Test
	public void logsStoredForUserListedByTypeAndWrittenToFile() throws Exception {
		String tag = "log" + System.nanoTime();
		User user = new User();
		user.setId(new Integer(1));
		user.setName("管理员");
		// The service takes the creator id and name stored with each row from RemoteUser; the
		// count below checks log_creator=1 and the creator name.
		RemoteUser.set(user);
		ILogService logs = (ILogService) context.getBean("logService");
		logs.debug(tag);
		logs.info(tag);
		logs.warn(tag);
		logs.error(tag);
		logs.app(tag, "新增", "新增用户");
		File file = File.createTempFile("log", ".txt");
		try {
			// The four level calls give four t_log rows; app writes a single t_applog row, with
			// the tag as module, the second argument as operation and the third as content.
			assertEquals(4, jdbc.queryForInt("select count(*) from t_log where log_content=? and log_creator=1 and log_creatorname='管理员'",
					new Object[] { tag }));
			assertEquals("新增用户", jdbc.queryForObject("select log_content from t_applog where log_module=? and log_creator='管理员' and log_op='新增'",
					new Object[] { tag }, String.class));

			// 类型3: 只列出 debug/info/warn, 类型名与记录一一对应
			ListLogAction list = (ListLogAction) act("listLog", "funcCode", "29", "type", "3");
			List types = new ArrayList();
			for (Iterator it = list.getResultList().getItems().iterator(); it.hasNext();) {
				Log log = (Log) it.next();
				// With type 3, every listed entry has a type of at most 3.
				assertTrue(log.getType().intValue() <= 3);
				if (tag.equals(log.getContent())) {
					types.add(log.getTypeName());
				}
			}
			// Only debug, info and warn of this run appear, so the error entry is left out, and
			// each has a type name from the action's list of names.
			assertEquals(3, types.size());
			assertTrue(list.getTypeNameValueList().containsAll(types));

			LogOutputParam param = new LogOutputParam();
			param.setLogFilePath(file.getPath());
			// Type 2 exports debug and info but not warn, as the checks on the file text show.
			param.setLogType(new Integer(2));
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			param.setLogStartTime(today);
			param.setLogEndTime(today);
			// The person id list is written with a trailing "|" after each id.
			param.setLogPersonID("1|");
			assertTrue(logs.outputLog(param));
			String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
			// Each exported line has the level name padded with spaces, a colon, the creator name
			// and an opening parenthesis; the content follows after four spaces and ends with a
			// period.
			assertTrue(text, text.contains("debug   :管理员(") && text.contains("info   :管理员("));
			assertTrue(text, text.contains(")    " + tag + ".") && !text.contains("warn   :管理员"));
		} finally {
			file.delete();
			jdbc.update("delete from t_log where log_content=?", new Object[] { tag });
			jdbc.update("delete from t_applog where log_module=?", new Object[] { tag });
		}
	}

	@Test
	public void appLogsSearchedPagedViewedAndCountedByHour() throws Exception {
		String tag = "mod" + System.nanoTime();
		// Two rows fall in the 09 hour and one in the 15 hour, which the chart counts below
		// expect.
		String[] times = { "2024-05-07:09:05", "2024-05-07:09:40", "2024-05-07:15:00" };
		for (int i = 0; i < times.length; i++) {
			jdbc.update("insert into t_applog(log_creator, log_module, log_op, log_content, log_createtime) values('管理员', ?, '修改', ?, ?)",
					new Object[] { tag, "内容" + i, times[i] });
		}
		File root = Files.createTempDirectory("root").toFile();
		System.setProperty("ralralia.root", root.getPath());
		try {
			Map session = new HashMap();
			AppLogListAction search = (AppLogListAction) run("appLogList_queryAppLogList", session, "funcCode", "31",
					"type", "2", "checkHql", "1", "appLog.module", tag, "pageSize", "2").getAction();
			assertEquals(3, search.getResultSize());
			assertEquals(2, search.getDisplayInfo().getFieldValueList().size());
			assertEquals("[操作人, 模块, 内容, 时间]", search.getDisplayInfo().getFieldNameList().toString());
			// 翻页沿用会话中的查询
			AppLogListAction page2 = (AppLogListAction) run("appLogList_queryAppLogList", session, "funcCode", "31",
					"type", "2", "pageNum", "2", "pageSize", "2").getAction();
			List row = (List) page2.getDisplayInfo().getFieldValueList().get(0);
			// subList drops cell 0, the row's id, which is then passed as entityId to the detail
			// view.
			assertEquals("[管理员, " + tag + ", 内容2, 2024-05-07:15:00]", row.subList(1, row.size()).toString());

			AppLogDetailAction view = (AppLogDetailAction) run("appLogDetail_appLogView", session, "funcCode", "31",
					"type", "2", "entityId", row.get(0).toString()).getAction();
			AppLog log = view.getAppLog();
			assertEquals("内容2", log.getContent());

			// The statistics action writes its chart to fusioncharts/chartsdata/appLog.xml under
			// the ralralia.root directory.
			run("appLogDetail_appLogStatistics", session, "funcCode", "31", "type", "2", "appLog.module", tag,
					"appLog.createTime", "2024-05-07");
			String xml = new String(Files.readAllBytes(new File(root, "fusioncharts/chartsdata/appLog.xml").toPath()), "UTF-8");
			assertTrue(xml, xml.startsWith("<chart caption='2024-05-07" + tag + "使用量统计图表'"));
			// Hourly counts: 08 has none, 09 has 2 (09:05 and 09:40) and 15 has 1. The hour labels
			// use a full-width colon, and the 15 slice carries isSliced.
			assertTrue(xml, xml.contains("<set label=\"08：00\" value=\"0\" /><set label=\"09：00\" value=\"2\" />"));
			assertTrue(xml, xml.contains("<set label=\"15：00\" value=\"1\" isSliced=\"1\" />"));
		} finally {
			System.clearProperty("ralralia.root");
			// Files and directories are removed innermost first, because File.delete removes only
			// empty directories.
			new File(root, "fusioncharts/chartsdata/appLog.xml").delete();
			new File(root, "fusioncharts/chartsdata").delete();
			new File(root, "fusioncharts").delete();
			root.delete();
			jdbc.update("delete from t_applog where log_module=?", new Object[] { tag });
		}
	}
}
