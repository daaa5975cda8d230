package com.norvivel.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类；all methods accept null.
 */
public class StringUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	private static final String[] EMPTY_ARRAY = new String[0];

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	public static boolean equals(CharSequence a, CharSequence b) {
		// The same object, or both null, counts as equal.
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		// Compared by content, so a String and a StringBuilder with the same text are equal.
		return a.toString().equals(b.toString());
	}

	public static boolean contains(CharSequence str, CharSequence search) {
		if (str == null || search == null) {
			return false;
		}
		return str.toString().contains(search);
	}

	public static boolean startsWith(CharSequence str, CharSequence prefix) {
		if (str == null || prefix == null) {
			return false;
		}
		return str.toString().startsWith(prefix.toString());
	}

	/**
	 * Whether str matches the regular expression regex as a whole.
	 */
	public static boolean matches(String str, String regex) {
		if (str == null || regex == null) {
			return false;
		}
		// Whole-string match: "abc" with "b" is false; regex is compiled on each call and a bad
		// one throws.
		return str.matches(regex);
	}

	/**
	 * A non-empty string of the digits 0-9 only.
	 */
	public static boolean isNumeric(String str) {
		if (isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only ASCII digits pass; other Unicode digits, which Character.isDigit would accept,
			// fail.
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	/**
	 * The part of text from start (inclusive) to end (exclusive), both clipped to the text; ""
	 * for null.
	 */
	public static String substring(int start, int end, String text) {
		if (text == null) {
			return "";
		}
		// e.g. (-3, 100, "abc") gives "abc", and (2, 1, "abc") gives "".
		start = Math.max(0, start);
		end = Math.min(end, text.length());
		if (start >= end) {
			return "";
		}
		return text.substring(start, end);
	}

	/**
	 * The text after the first separator; "" when the separator is not found.
	 */
	public static String substringAfter(String str, String separator) {
		if (isEmpty(str)) {
			// null and "" are returned as they are, so null gives null here, not "".
			return str;
		}
		if (separator == null) {
			return "";
		}
		int pos = str.indexOf(separator);
		if (pos < 0) {
			return "";
		}
		return str.substring(pos + separator.length());
	}

	/**
	 * The text before the first separator; the whole text when the separator is not found.
	 */
	public static String substringBefore(String str, String separator) {
		if (isEmpty(str) || separator == null) {
			return str;
		}
		if (separator.length() == 0) {
			// An empty separator is found at 0, so the part before it is "".
			return "";
		}
		int pos = str.indexOf(separator);
		if (pos < 0) {
			return str;
		}
		return str.substring(0, pos);
	}

	public static String removeSuffix(String str, String suffix) {
		if (isEmpty(str) || isEmpty(suffix)) {
			return str;
		}
		if (str.endsWith(suffix)) {
			return str.substring(0, str.length() - suffix.length());
		}
		return str;
	}

	/**
	 * Splits at each occurrence of the literal separator; trailing empty parts are dropped.
	 */
	public static String[] split(String str, String separator) {
		if (str == null) {
			// A shared empty array, never null.
			return EMPTY_ARRAY;
		}
		if (isEmpty(separator)) {
			return new String[] { str };
		}
		// quote makes the separator literal, so "." or "|" split as text; "a,,b,," with "," gives
		// ["a", "", "b"].
		return str.split(Pattern.quote(separator));
	}

	public static List<String> splitToList(String str, String separator) {
		List<String> list = new ArrayList<String>();
		for (String s : split(str, separator)) {
			list.add(s);
		}
		return list;
	}

	/**
	 * The items joined by the separator, e.g. [3, 7, 12] with "," gives "3,7,12".
	 */
	public static String join(Collection<?> items, String separator) {
		if (items == null) {
			// null gives null; an empty collection gives "", and null items appear as "null".
			return null;
		}
		StringBuilder sb = new StringBuilder();
		Iterator<?> it = items.iterator();
		while (it.hasNext()) {
			sb.append(it.next());
			// A null separator joins the items with nothing between them.
			if (it.hasNext() && separator != null) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	/**
	 * URL-decodes a UTF-8 value; the value as it is when it cannot be decoded.
	 */
	public static String decode(String str) {
		if (str == null) {
			return null;
		}
		try {
			// '+' becomes a space; a malformed '%' escape throws IllegalArgumentException and the
			// input is returned.
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		} catch (IllegalArgumentException e) {
			return str;
		}
	}

	/**
	 * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
	 */
	public static String md5(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// Unlike the other methods, null throws NullPointerException here.
		byte[] digest = md.digest(str.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Two hex digits per byte, high half first, leading zero kept: 0x0a gives "0a".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/**
	 * Reads the whole stream as UTF-8 and closes it; null when it cannot be read.
	 */
	public static String readString(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// Bytes are decoded only at the end, so a character split across two reads stays
			// whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			try {
				// The stream is closed after a failed read as well.
				in.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTimeStr() {
		// A new formatter each call, because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * 友好的时间：刚刚、N分钟前、N小时前（当天）、昨天、前天、N天前（10天内），更早为 yyyy-MM-dd；
	 * null 为空串。
	 */
	public static String formatTime(Date time) {
		if (time == null) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		long diff = now.getTimeInMillis() - time.getTime();
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// Only past times of today take this branch; a future time fails both tests and is shown
		// as yyyy-MM-dd.
		if (diff >= 0 && time.getTime() >= today.getTimeInMillis()) {
			if (diff < 60 * 1000L) {
				return "刚刚";
			}
			if (diff < 60 * 60 * 1000L) {
				return (diff / (60 * 1000L)) + "分钟前";
			}
			// Hours are truncated: 3 h 59 min gives "3小时前".
			return (diff / (60 * 60 * 1000L)) + "小时前";
		}
		if (time.getTime() < today.getTimeInMillis()) {
			Calendar day = Calendar.getInstance();
			day.setTime(time);
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			// Rounded to whole days, so a 23- or 25-hour day at a daylight saving change still
			// counts as one.
			long days = Math.round((today.getTimeInMillis() - day.getTimeInMillis())
					/ (24 * 60 * 60 * 1000.0));
			if (days == 1) {
				return "昨天";
			}
			if (days == 2) {
				return "前天";
			}
			// 3 to 10 days give "N天前"; anything older is shown as yyyy-MM-dd.
			if (days <= 10) {
				return days + "天前";
			}
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
	}
}
