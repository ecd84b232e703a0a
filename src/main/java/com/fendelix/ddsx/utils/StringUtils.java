/*
 * String helpers for joining, empty checks, and date and number formatting.
 */
package com.fendelix.ddsx.utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 类描述：字符串处理类
 */
public class StringUtils {

	// 字符串拼接
	public static String append(String... parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (int index = 0; index < parts.length; index++) {
				sb.append(parts[index]);
			}
		}
		return sb.toString();
	}

	public static boolean isEmpty(Object obj) {
		// The literal text "null" counts as empty too, so formatString turns it into "".
		return obj == null || "null".equals(obj) || "".equals(obj);
	}

	public static String formatString(Object obj) {
		if (isEmpty(obj)) {
			return "";
		}
		return obj.toString();
	}

	public static String formatYYMMDD(long time) {
		return (new SimpleDateFormat("yyyy年M月dd日")).format(new Date(time));
	}

	public static String formatDouble(double value) {
		return String.format("%.2f", value);
	}

	public static String formatTime(String date) {
		if (isEmpty(date)) {
			return "";
		}

		// For input shaped like "yyyy-MM-dd HH:mm:ss", the part before the first space comes back
		// with its dashes turned into slashes. An input made only of spaces splits into an empty
		// array and is returned unchanged.
		String[] parts = date.split(" ");
		if (parts != null && parts.length > 0) {

			return parts[0].replace("-", "/");

		} else {

			return date;
		}
	}

	public static String getNowTime() {
		return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(System.currentTimeMillis()));
	}


}
