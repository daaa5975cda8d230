package com.norvivel.core;

import android.content.Context;

import java.io.File;

/**
 * Files of the app: under its external files directory when there is one, else under its
 * internal files directory.
 */
public class AppFileUtils {

	public static File getFile(String name) {
		return new File(getFilesDir(), name);
	}

	/**
	 * A file in the sub-directory dir, which is created when missing.
	 */
	public static File getFile(String dir, String name) {
		File folder = new File(getFilesDir(), dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, name);
	}

	private static File getFilesDir() {
		Context context = BaseAppContext.getInstance();
		File dir = null;
		try {
			// getExternalFilesDir gives null when shared storage is unavailable; any exception it
			// throws is treated the same way.
			dir = context.getExternalFilesDir(null);
		} catch (Exception e) {
			dir = null;
		}
		// A missing external directory that cannot be created falls back to the internal files
		// directory.
		if (dir == null || (!dir.exists() && !dir.mkdirs())) {
			dir = context.getFilesDir();
		}
		return dir;
	}
}
