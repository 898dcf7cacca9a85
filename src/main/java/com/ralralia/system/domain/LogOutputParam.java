/*
 * Holds the parameters for writing logs out to a file: the target path, a type limit, a date range
 * as text, and a list of user ids.
 */
package com.ralralia.system.domain;

/**
 * 日志输出参数(不持久化)
 * 
 */

public class LogOutputParam {

	private String logFilePath;		//输出文件路径
	/**
	 * Nullable Integer: an unset value is null, which is different from 0.
	 */
	private Integer logType;		//日志类型上限,0表示全部
	/**
	 * Both dates are plain text; any check that they are valid or correctly ordered is left to the
	 * code that reads them.
	 */
	private String logStartTime;	//开始日期,格式yyyy-MM-dd
	private String logEndTime;		//结束日期,格式yyyy-MM-dd
	/**
	 * Each id is followed by a "|", so the string ends with one as well, as in the example.
	 */
	private String logPersonID;		//操作人id,以"|"分隔,如"1|2|"

	public String getLogFilePath() {
		return logFilePath;
	}
	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}
	public Integer getLogType() {
		return logType;
	}
	public void setLogType(Integer logType) {
		this.logType = logType;
	}
	public String getLogStartTime() {
		return logStartTime;
	}
	public void setLogStartTime(String logStartTime) {
		this.logStartTime = logStartTime;
	}
	public String getLogEndTime() {
		return logEndTime;
	}
	public void setLogEndTime(String logEndTime) {
		this.logEndTime = logEndTime;
	}
	public String getLogPersonID() {
		return logPersonID;
	}
	public void setLogPersonID(String logPersonID) {
		this.logPersonID = logPersonID;
	}
}
