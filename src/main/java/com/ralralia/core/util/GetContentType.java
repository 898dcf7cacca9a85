/*
 * Maps a file extension to a MIME content type through a static table filled on first use. Lookup
 * upper-cases the extension, so "pdf" and "PDF" agree, and any extension not in the table,
 * including one passed with its leading dot, gives "text/plain".
 */
package com.ralralia.core.util;

import java.util.HashMap;
import java.util.Map;

public class GetContentType{
	/**
	 * Keys are upper-case extensions without a dot; the map stays null until the first
	 * getContentType call fills it.
	 */
	private static Map contentType;

	private static String DEFAULT_CONTENTTYPE ="text/plain";

	/**
	 * The private constructor leaves the static lookup as the only entry point.
	 */
	private GetContentType() {
	
	}

	public static String getContentType(String ext) {
		if(contentType==null)
			init();
		// ext must not be null, since toUpperCase is called on it; "Pdf" is looked up as "PDF" and
		// gives "application/pdf", while "foo" finds nothing and falls back to "text/plain".
		String content=(String)contentType.get(ext.toUpperCase());
		if(content==null)
			content=DEFAULT_CONTENTTYPE;	
		return content;
	}

	private static void init(){
		contentType = new HashMap();	
		// "*" is an ordinary key, matched only when ext is exactly "*"; unknown extensions do not
		// fall back to it.
		contentType.put("*", "application/octet-stream");
		contentType.put("323", "text/h323");
		contentType.put("ACX", "application/internet-property-stream");
		contentType.put("AI", "application/postscript");
		contentType.put("AIF", "audio/x-aiff");
		contentType.put("AIFC", "audio/x-aiff");
		contentType.put("AIFF", "audio/x-aiff");
		contentType.put("ASF", "video/x-ms-asf");
		contentType.put("ASR", "video/x-ms-asf");
		contentType.put("ASX", "video/x-ms-asf");
		contentType.put("AU", "audio/basic");
		contentType.put("AVI", "video/x-msvideo");
		contentType.put("AXS", "application/olescript");
		contentType.put("BCPIO", "application/x-bcpio");
		contentType.put("BIN", "application/octet-stream");
		contentType.put("BMP", "image/bmp");
		contentType.put("CAT", "application/vnd.ms-pkiseccat");
		contentType.put("CDF", "application/x-cdf");
		contentType.put("CER", "application/x-x509-ca-cert");
		contentType.put("CLASS", "application/octet-stream");
		contentType.put("CLP", "application/x-msclip");
		contentType.put("CMX", "image/x-cmx");
		contentType.put("COD", "image/cis-cod");
		contentType.put("CPIO", "application/x-cpio");
		contentType.put("CRD", "application/x-mscardfile");
		contentType.put("CRL", "application/pkix-crl");
		contentType.put("CRT", "application/x-x509-ca-cert");
		contentType.put("CSH", "application/x-csh");
		contentType.put("CSS", "text/css");
		contentType.put("DCR", "application/x-director");
		contentType.put("DIR", "application/x-director");
		contentType.put("DER", "application/x-x509-ca-cert");
		contentType.put("DLL", "application/x-msdownload");
		contentType.put("DMS", "application/octet-stream");
		contentType.put("DOC", "application/msword");
		contentType.put("DOT", "application/msword");
		contentType.put("DVI", "application/x-dvi");
		contentType.put("DXR", "application/x-director");
		contentType.put("EPS", "application/postscript");
		contentType.put("ETX", "text/x-setext");
		contentType.put("EVY", "application/envoy");
		contentType.put("EXE", "application/octet-stream");
		contentType.put("FIF", "application/fractals");
		contentType.put("FLR", "x-world/x-vrml");
		contentType.put("GIF", "image/gif");
		contentType.put("GTAR", "application/x-gtar");
		contentType.put("GZ", "application/x-gzip");
		contentType.put("HDF", "application/x-hdf");
		contentType.put("HLP", "application/winhlp");
		contentType.put("HQX", "application/mac-binhex40");
		contentType.put("HTA", "application/hta");
		contentType.put("HTC", "text/x-component");
		contentType.put("HTM", "text/html");
		contentType.put("HTML", "text/html");
		contentType.put("HTT", "text/webviewhtml");
		contentType.put("ICO", "image/x-icon");
		contentType.put("IEF", "image/ief");
		contentType.put("III", "application/x-iphone");
		contentType.put("INS", "application/x-internet-signup");
		contentType.put("ISP", "application/x-internet-signup");
		contentType.put("JFIF", "image/jpeg");
		contentType.put("JPE", "image/jpeg");
		contentType.put("JPEG", "image/jpeg");
		// Several extensions share one type: the XL group and CSV all map to the Excel type, and
		// later RAR maps to the zip type.
		contentType.put("XLS", "application/vnd.ms-excel");
		contentType.put("XLT", "application/vnd.ms-excel");
		contentType.put("XLW", "application/vnd.ms-excel");
		contentType.put("CSV", "application/vnd.ms-excel");
		contentType.put("RTF", "application/rtf");
		contentType.put("MP3", "audio/mpeg");
		contentType.put("MPA", "video/mpeg");
		contentType.put("MPE", "video/mpeg");
		contentType.put("MPEG", "video/mpeg");
		contentType.put("MPG", "video/mpeg");
		contentType.put("PPT", "application/vnd.ms-powerpoint");
		contentType.put("PPS", "application/vnd.ms-powerpoint");
		contentType.put("PDF", "application/pdf");
		contentType.put("ZIP", "application/zip");
		contentType.put("RAR", "application/zip");

	}
}
