package com.xb.test8.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the camera to write its photo into.
 */
public class CameraUtils {

	/**
	 * Creates an empty jpg named after the user and the time, e.g. IMG_abc_20240101120000.jpg, in
	 * the app's external pictures folder (the internal files folder when storage is not mounted).
	 */
	public static File createImageFile(Context context, String userId) throws IOException {
		File dir = null;
		// When storage is not mounted, getExternalFilesDir is not tried. It can also return null
		// when mounted, and both cases fall back below.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		}
		if (dir == null) {
			dir = new File(context.getFilesDir(), "pictures");
		}
		// The exists check comes first because mkdirs returns false for a folder that is already
		// there.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		// Locale.US keeps the digits ASCII on every device locale. The time has one-second
		// resolution.
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
		// A null userId gives "IMG_" + time + ".jpg", with no user part.
		String name = "IMG_" + (userId == null ? "" : userId + "_") + time + ".jpg";
		File file = new File(dir, name);
		// Two calls in the same second for the same user get the same name. The existing file is
		// then returned as it is.
		if (!file.exists() && !file.createNewFile()) {
			throw new IOException("cannot create " + file);
		}
		return file;
	}
}
