package com.norvivel.core.utils;

/**
 * 数字工具类
 */
public class NumberUtil {

	/**
	 * A non-empty string of the digits 0-9 only, e.g. "08"; null, "" and "1a" are not.
	 */
	public static boolean isNumeric(String str) {
		// Same rule as StringUtils.isNumeric; signs, spaces and decimal points fail.
		return StringUtils.isNumeric(str);
	}
}
