package com.norvivel.core.utils;

import java.util.ArrayList;

/**
 * 数组工具类
 */
public class ArrayUtils {

	/**
	 * A new list with the array's items in order; empty for null.
	 */
	public static <T> ArrayList<T> toList(T[] array) {
		// Always a new ArrayList, so callers may add to or remove from it freely.
		ArrayList<T> list = new ArrayList<T>();
		if (array != null) {
			for (T item : array) {
				list.add(item);
			}
		}
		return list;
	}
}
