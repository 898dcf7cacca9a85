/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits; the checked
 * exceptions are rethrown as IllegalStateException.
 */
package com.ralralia.core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密:MD5摘要的十六进制串
 */
public class Encrypt {

	public static String encryptString(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing in 0x100 forces three hex digits so substring(1) keeps two, leading zero
				// included: byte 0x0a gives 0x10a, "10a", "0a".
				hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
