/*
 * Declares one logging call per level, outputLog, which takes a LogOutputParam and returns a
 * boolean, and app, which records content under a module and an operation.
 */
package com.ralralia.system.service;

import com.ralralia.system.domain.LogOutputParam;

/**
 * <p>
 * Title:系统日志服务类
 * </p>
 */
public interface ILogService {
	/**
	 * Level codes rise from DEBUG 1 to ERROR 4.
	 */
	int DEBUG = 1;
	int INFO = 2;
	int WARN = 3;
	int ERROR = 4;

	/**
	 * 测试日志
	 */
	public void debug(String content);

	/**
	 * 输入日志
	 */
	public void info(String content);

	/**
	 * 警告日志
	 */
	public void warn(String content);

	/**
	 * 错误日志
	 */
	public void error(String content);

	/**
	 * 生成日志，并记录到数据库中
	 * 
	 * @param param
	 */
	public boolean outputLog(LogOutputParam param);

	public void app(String module, String op,String content);
}
