package com.ralralia.core.util;

import java.io.UnsupportedEncodingException;

public class EncodeChange {
	
	public static String encodeChange(String content, String srcEncode,
			String descEncode) {
		String result = "";
		// Null or whitespace-only content yields the empty string, as does an unsupported charset
		// name.
		if (content == null || content.trim().equals("")) {
			return result;
		}
		byte[] bytes;
		try {
			bytes = content.getBytes(srcEncode);
			result= new String(bytes, descEncode);
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/** 
	 * string to unicode escape method 
	 * @param strText text to convert
	 * @return unicode escaped string
	 */
	public static String toUnicode(String strText){
		String unicode="";
		if(strText  != null && !strText.equals("")) {
		char[] charAry = new char[strText.length()];
		for(int i=0;i<charAry.length;i++){
			charAry[i]=strText.charAt(i);
			unicode+=String.format("\\u%04x", (int)charAry[i]);
		}
			return unicode;
		}else{
			// Null or empty input is returned unchanged.
			return strText;
		}
	}
}
