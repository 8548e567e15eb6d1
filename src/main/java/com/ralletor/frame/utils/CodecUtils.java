/*
 * Hex digests used, among others, to name disk cache files.
 */
package com.ralletor.frame.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodecUtils {

	public static class MD5 {

		/** Lower-case hex MD5 digest of the text's UTF-8 bytes. */
		public static String encode(String text) {
			try {
				byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
				StringBuilder hex = new StringBuilder(32);
				for (byte b : digest)
					hex.append(String.format("%02x", b & 0xff));
				return hex.toString();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
