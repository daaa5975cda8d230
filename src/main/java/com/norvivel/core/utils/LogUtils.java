/*
 * Each level method writes to logcat under TAG and then appends a timestamped line to one file
 * through the synchronized write, so lines from different threads do not interleave. The file is
 * reopened for each line, and once it reaches MAX_FILE_SIZE the next write truncates it and starts
 * over.
 */
package com.norvivel.core.utils;

import android.util.Log;

import com.norvivel.core.AppFileUtils;
import com.norvivel.core.BaseAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：each line goes to logcat and is appended to the log file "zb.log" (AppFileUtils), the
 * file that the log upload sends.
 */
public class LogUtils {

	public static final String TAG = "Test8";

	public static final String LOG_FILE = "zb.log";

	/** The file starts over once it grows past this size. */
	private static final long MAX_FILE_SIZE = 1024 * 1024;

	public static void debug(String msg) {
		// String.valueOf makes a null message print as "null".
		Log.d(TAG, String.valueOf(msg));
		write("D", msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
		write("I", msg);
	}

	public static void log(String msg) {
		info(msg);
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
		write("E", msg);
	}

	private static synchronized void write(String level, String msg) {
		// Before the app starts, no files directory can be resolved, so the line goes to logcat
		// only.
		if (BaseAppContext.getInstance() == null) {
			return;
		}
		Writer writer = null;
		try {
			File file = AppFileUtils.getFile(LOG_FILE);
			// Opening without append truncates: a file of 1048576 bytes or more is emptied and the
			// new line becomes its first.
			boolean append = !file.exists() || file.length() < MAX_FILE_SIZE;
			writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
			// A new formatter is made on each call, since SimpleDateFormat cannot be shared
			// between threads.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
			writer.write(time + " " + level + "/" + TAG + ": " + msg + "\n");
		} catch (IOException e) {
			Log.w(TAG, "cannot write the log file", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
}
