package com.norvivel.core.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtils {

	/**
	 * The total size in bytes of the files under the folder (or of the file itself); 0 when it
	 * does not exist.
	 */
	public static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles is null on an I/O error or without permission; such a folder counts as 0
		// bytes.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * A size for people: bytes under 1 KB as "512B", then KB, MB and GB with up to two decimals,
	 * e.g. 1536 gives "1.5KB".
	 */
	public static String formatSize(long size) {
		// "#.##" drops trailing zeros: 1536 gives "1.5KB", 1048576 gives "1MB".
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		}
		double kb = size / 1024.0;
		if (kb < 1024) {
			return df.format(kb) + "KB";
		}
		double mb = kb / 1024.0;
		if (mb < 1024) {
			return df.format(mb) + "MB";
		}
		return df.format(mb / 1024.0) + "GB";
	}

	/**
	 * The extension after the last dot of the file name, without the dot; "" when there is none.
	 */
	public static String getFileExtension(String path) {
		if (path == null) {
			return "";
		}
		String name = path.substring(path.lastIndexOf(File.separatorChar) + 1);
		int dot = name.lastIndexOf('.');
		// Only the last path segment is searched, so a dot in a folder name is ignored; a trailing
		// dot gives "".
		if (dot < 0 || dot == name.length() - 1) {
			return "";
		}
		return name.substring(dot + 1);
	}
}
