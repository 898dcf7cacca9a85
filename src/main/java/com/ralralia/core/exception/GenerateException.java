/*
 * Unchecked exception carrying only a message; FileProducerByFreemarker.init throws it for
 * rejected settings.
 */
package com.ralralia.core.exception;

/**
 * 数据操作时参数不合法抛出的异常
 */
public class GenerateException extends RuntimeException {

	public GenerateException(String message) {
		super(message);
	}
}
