/*
 * Keeps the running Application in a process-wide static that onCreate sets. On top of it sit
 * string properties stored in one SharedPreferences file and per-list read markers stored as
 * string sets in another. Each static accessor checks the instance first, so calls made before
 * onCreate read as null or do nothing. ReadStateChecker loads its set lazily on first use and
 * writes the whole set back for each new id.
 */
package com.norvivel.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用程序基类：保存全局实例、持久化的属性和已读状态。
 * The app's own Application extends this class.
 */
public class BaseAppContext extends Application {

	private static final String PREF_PROPERTIES = "app_properties";

	private static final String PREF_READ_STATE = "app_read_state";

	/**
	 * Null until onCreate runs and never cleared after that.
	 */
	private static BaseAppContext instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * 全局实例，onCreate 之后可用
	 */
	public static BaseAppContext getInstance() {
		return instance;
	}

	/**
	 * Returns the same instance as getInstance.
	 */
	public static BaseAppContext context() {
		return instance;
	}

	/**
	 * 读取持久化的属性；没有此属性或应用未启动时为 null
	 */
	public static String getProperty(String key) {
		if (instance == null || key == null) {
			return null;
		}
		return instance.getSharedPreferences(PREF_PROPERTIES, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	/**
	 * 保存属性；value 为 null 时删除该属性
	 */
	public static void setProperty(String key, String value) {
		if (instance == null || key == null) {
			return;
		}
		SharedPreferences.Editor editor = instance.getSharedPreferences(PREF_PROPERTIES,
				Context.MODE_PRIVATE).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		// apply writes in the background: getProperty sees the new value at once, but it may not
		// be on disk yet.
		editor.apply();
	}

	/**
	 * 当前应用的包信息
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// When the lookup fails, an empty PackageInfo with only packageName filled spares callers
		// a null check; its version fields stay at their defaults.
		if (info == null) {
			info = new PackageInfo();
			info.packageName = getPackageName();
		}
		return info;
	}

	/**
	 * Read state of the items of one list (for instance the messages of a group): an id recorded
	 * with {@link #markRead(Long)} reads as read from then on, also after the app restarts.
	 */
	public static class ReadStateChecker {

		private final String name;

		/**
		 * Ids are stored as decimal strings because SharedPreferences sets hold only strings, so
		 * Long 42 is kept as "42".
		 */
		private final Set<String> readIds = new HashSet<String>();

		private boolean loaded;

		public ReadStateChecker(String name) {
			this.name = name;
		}

		public synchronized boolean isRead(Long id) {
			if (id == null) {
				return false;
			}
			load();
			return readIds.contains(id.toString());
		}

		public synchronized void markRead(Long id) {
			if (id == null) {
				return;
			}
			load();
			// Only a newly added id causes a write. A copy is stored so that later adds to readIds
			// do not change the set already handed to the editor.
			if (readIds.add(id.toString()) && instance != null) {
				instance.getSharedPreferences(PREF_READ_STATE, Context.MODE_PRIVATE).edit()
						.putStringSet(name, new HashSet<String>(readIds)).apply();
			}
		}

		private void load() {
			// Loads only once. If the app has not started yet, loaded stays false and a later call
			// tries again.
			if (loaded || instance == null) {
				return;
			}
			Set<String> saved = instance.getSharedPreferences(PREF_READ_STATE, Context.MODE_PRIVATE)
					.getStringSet(name, null);
			if (saved != null) {
				// The saved entries are copied into readIds rather than kept, so the preferences'
				// own set is never changed by later adds.
				readIds.addAll(saved);
			}
			loaded = true;
		}
	}
}
