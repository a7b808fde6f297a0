/*
 * Provides small string helpers: reading a whole stream into a String, computing an MD5 hex
 * digest, and testing whether a string is blank.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 字符读取
 *
 */
public class StringUtils {
	
	public static String readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		byte[] bytes = new byte[1024];
		int read;
		// Reads until read returns -1, and the finally block always closes the stream, ignoring a
		// failing close.
		try {
			while ((read = is.read(bytes)) != -1) {
				sb.append(new String(bytes, 0, read));
			}
			return sb.toString();
		} finally {
			try {
				is.close();
			} catch (IOException ignore) {}
		}
	}
	
		public static String md5(String s) {
			MessageDigest digest;
			String md5 = null;
			// Null or empty input returns null instead of a digest.
			if(s != null && s.length() > 0){
				try {
					digest = MessageDigest.getInstance("MD5");
					digest.update(s.getBytes());
					// %032X pads the unsigned digest to 32 uppercase hex digits, so leading zero
					// bytes are kept.
					md5 = String.format("%032X", new BigInteger(1, digest.digest()));
				} catch (Exception e) {
					md5 = s.substring(0, 32);
				} 
			}
			
			return md5;
		}
		
		public static boolean isBlank(String str) {
		    int strLen;
		    if (str == null || (strLen = str.length()) == 0) {
		        return true;
		    }
		    // Returns false at the first non-whitespace character, so a string made only of
		    // whitespace counts as blank.
		    for (int i = 0; i < strLen; i++) {
		        if ((Character.isWhitespace(str.charAt(i)) == false)) {
		            return false;
		        }
		    }
		    return true;
		}

}
