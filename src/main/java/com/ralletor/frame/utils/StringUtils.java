package com.ralletor.frame.utils;

import java.util.Collection;

public class StringUtils {

	/** Null or "" (no trimming). */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean notEmpty(String text) {
		return !isEmpty(text);
	}

	/**
	 * True when the text is null or holds nothing but blanks of the given kind: EN the ASCII
	 * blanks, ZH the full-width space U+3000, ALL both.
	 */
	public static boolean isEmpty(Space space, String text) {
		if (text == null)
			return true;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			boolean en = c <= ' ', zh = c == '\u3000';
			if (!(space == Space.EN ? en : space == Space.ZH ? zh : en || zh))
				return false;
		}
		return true;
	}

	/** True if the text has an emoji: a character outside the Basic Multilingual Plane, or a symbol or dingbat (U+2600-U+27BF). */
	public static boolean containsEmoji(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isSurrogate(c) || (c >= '\u2600' && c <= '\u27bf'))
				return true;
		}
		return false;
	}

	/** The items joined by separator; no items give "". */
	public static String splice(String separator, Collection<?> items) {
		StringBuilder text = new StringBuilder();
		String gap = "";
		if (items != null)
			for (Object item : items) {
				text.append(gap).append(item);
				gap = separator;
			}
		return text.toString();
	}
}
