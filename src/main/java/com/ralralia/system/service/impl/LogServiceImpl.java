/*
 * Records log entries for the current user taken from RemoteUser, and exports filtered entries to
 * a text file. debug, info, warn and error each fill a Log with a type name and level constant and
 * pass it to log. log stamps the time and creator and saves the entry. app saves a separate AppLog
 * holding module and operation. outputLog builds an HQL query from the optional filters in
 * LogOutputParam and writes each result as one line.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.system.domain.AppLog;
import com.ralralia.system.domain.Log;
import com.ralralia.system.domain.LogOutputParam;
import com.ralralia.system.service.ILogService;
import com.ralralia.user.domain.User;
import com.ralralia.user.util.RemoteUser;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LogServiceImpl extends CoreServiceImpl implements ILogService {

	private void log(Log log) {

		// Time is stored as text in the fixed-width form yyyy-MM-dd:HH:mm, so string comparison in
		// getLogList follows time order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH:mm");
		Date currentTime_1 = new Date();
		String timeString = formatter.format(currentTime_1);
		// A current user must be set; both its id and its name are stored.
		User user = RemoteUser.get();
		log.setCreateTime(timeString);
		log.setCreator(user.getId());
		log.setCreatorName(user.getName());

	   save(log);
	}

	public void app(String module, String op, String content) {
		AppLog log = new AppLog();
		log.setModule(module);
		log.setOp(op);
		log.setContent(content);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH:mm");
		Date currentTime_1 = new Date();
		String timeString = formatter.format(currentTime_1);
		User user = RemoteUser.get();
		log.setCreateTime(timeString);
		// AppLog keeps the user's name as creator, not the id.
		log.setCreator(user.getName());
		save(log);
	}

	public void debug(String content) {

		Log log = new Log();
		log.setContent(content);
		log.setTypeName("debug");
		log.setType(new Integer(DEBUG));
		log(log);
	}

	public void info(String content) {
		Log log = new Log();
		log.setContent(content);
		log.setTypeName("info");
		log.setType(new Integer(INFO));
		log(log);
	}

	public void warn(String content) {
		Log log = new Log();
		log.setContent(content);
		log.setTypeName("warn");
		log.setType(new Integer(WARN));
		log(log);
	}

	public void error(String content) {
		Log log = new Log();
		log.setContent(content);
		log.setTypeName("error");
		log.setType(new Integer(ERROR));
		log(log);
	}

	/**
	 * @param param
	 * @desc 当输入LogOutputParam后将日志内容写入文件,并返回结果
	 */
	public boolean outputLog(LogOutputParam param) {
		List resultList = getLogList(param);
		// Returns true only when the file was written and at least one entry was found; an empty
		// result still writes an empty file but returns false.
		if(outputLogToFile(param.getLogFilePath(), resultList) && resultList.size()>0){
			return true;
		}else {
			return false;
		}
		
	}

	/**
	 * @param filePath
	 * @param result
	 * @desc 根据查询结果输出结果到文件,文件写不成时返回false
	 */
	private boolean outputLogToFile(String filePath, List result) {
		// FileWriter overwrites the file and try-with-resources closes it. Any exception returns
		// false. Each line reads "type   :name(time)    content." and ends with CRLF.
		try (FileWriter output = new FileWriter(new File(filePath))) {
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				Log log =(Log)iter.next();
				output.write(log.getTypeName()+"   :");
				output.write(log.getCreatorName()+"(");
				output.write(log.getCreateTime()+")    ");
				output.write(log.getContent()+".");
				output.write("\r\n");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// 将以"|"分隔的人员ID串转换为以","分隔的列表，并去掉末尾的分隔符
	private String switchToPersonSet(String personIdSet) {
		// Text after the last separator is cut off, so input is expected to end with "|": "3|5|"
		// becomes "3,5," and then "3,5", while "3|5" would give "3".
		String result = personIdSet.replace("|", ",");
		int index = result.lastIndexOf(",");
		if (index >= 0) {
			result = result.substring(0, index);
		}
		return result;
	}

	private List getLogList(LogOutputParam param) {
		String hql = "";
		List values = new ArrayList();
		hql = "from Log log ";
		// Log type 0 means no level filter; otherwise entries with type at or below it match. Each
		// clause checks whether "where" is already present to choose between "where" and "and".
		if (param.getLogType().intValue() != 0) {
			if (hql.indexOf("where") > 0) {
				hql += " and ";
			} else {
				hql += " where ";
			}
			hql += "  log.type<=?";
			values.add(param.getLogType());
		}
		if (param.getLogStartTime() != null) {
			if (hql.indexOf("where") > 0) {
				hql += " and ";
			} else {
				hql += " where ";
			}
			hql += "  log.createTime>=?";
			// If start and end are days as yyyy-MM-dd, ":00:00" starts the range at the beginning
			// of the start day. ":24:00" sorts after every time of the end day, so the whole day
			// is included.
			values.add(param.getLogStartTime() + ":00:00");
		}
		if (param.getLogEndTime() != null) {
			if (hql.indexOf("where") > 0) {
				hql += " and ";
			} else {
				hql += " where ";
			}
			hql += "  log.createTime<=?";
			values.add(param.getLogEndTime() + ":24:00");
		}
		if (param.getLogPersonID() != null) {
			if (hql.indexOf("where") > 0) {
				hql += " and ";
			} else {
				hql += " where ";
			}
			// One placeholder is bound per id: "3|5|" yields "log.creator in( ?,?)" with 3 and 5.
			// An id that is not a number throws NumberFormatException.
			String[] personIds = switchToPersonSet(param.getLogPersonID()).split(",");
			hql += "  log.creator in( ";
			for (int i = 0; i < personIds.length; i++) {
				hql += (i > 0 ? "," : "") + "?";
				values.add(Integer.valueOf(personIds[i].trim()));
			}
			hql += ")";
		}
		return find(hql, values.toArray());
	}
}
