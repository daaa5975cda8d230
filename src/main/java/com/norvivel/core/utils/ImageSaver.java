package com.norvivel.core.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves an image from its URL into a file, on a background thread.
 */
public class ImageSaver {

	/**
	 * Downloads url (http, https or file) into path, creating the folder, and lets the media
	 * scanner know of the new file. A failed download leaves no partial file.
	 */
	public static void save(Context context, final String url, final String path) {
		// The thread holds only the application context, so an activity passed in is not kept
		// alive.
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (download(url, new File(path))) {
					LogUtils.info("[ImageSaver] saved " + url + " -> " + path);
					MediaScannerConnection.scanFile(appContext, new String[] { path }, null, null);
				}
			}
		}, "ImageSaver").start();
	}

	static boolean download(String url, File file) {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			if (connection instanceof HttpURLConnection) {
				HttpURLConnection http = (HttpURLConnection) connection;
				// HttpURLConnection does not follow a redirect to another protocol, such as http
				// to https.
				http.setInstanceFollowRedirects(true);
				// Any status outside 200-299 fails before the file is created.
				if (http.getResponseCode() / 100 != 2) {
					LogUtils.error("[ImageSaver] HTTP " + http.getResponseCode() + " for " + url);
					http.disconnect();
					return false;
				}
			}
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// close inside the try lets a failed final write reach the catch and delete the file;
			// out is then nulled so finally skips it.
			out.close();
			out = null;
			return true;
		} catch (IOException e) {
			LogUtils.error("[ImageSaver] cannot save " + url + ": " + e);
			// Removes the partly written file.
			file.delete();
			return false;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
