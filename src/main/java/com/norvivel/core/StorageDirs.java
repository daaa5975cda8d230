package com.norvivel.core;

import android.os.Environment;

import java.io.File;

/**
 * Directories of the app on shared storage (readable by other apps, such as the system crop
 * screen), falling back to the internal files directory when no storage is mounted.
 */
public class StorageDirs {

	/**
	 * The path of the named directory, without a trailing separator; the directory is not created.
	 */
	public static String getPath(String name) {
		BaseAppContext context = BaseAppContext.getInstance();
		File root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The shared storage root plus the package name; this lies outside the app's own
			// external files directory.
			root = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		} else {
			root = context.getFilesDir();
		}
		// getPath("crop") gives "<root>/crop" with no trailing separator.
		return new File(root, name).getAbsolutePath();
	}
}
