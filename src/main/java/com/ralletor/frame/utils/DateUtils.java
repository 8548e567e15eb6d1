package com.ralletor.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/** The date in the SimpleDateFormat pattern; a null date gives "". */
	public static String transformDate(String pattern, Date date) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** The text read with the SimpleDateFormat pattern, or null when it does not match. */
	public static Date transformDate(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date getCurrentTime() {
		return new Date();
	}
}
