/*
 * Static helpers that read device, screen, package and network state and act on the clipboard,
 * soft keyboard and share sheet. Most of them get their services from the context that
 * BaseAppContext.getInstance() returns, so they can only be called once that instance exists.
 */
package com.norvivel.core.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvivel.core.BaseAppContext;

/**
 * 系统工具类：设备、网络、版本、剪贴板、键盘和系统分享
 */
public class SystemUtils {

	/**
	 * Single source of context for most helpers; hideSoftKeyboard uses the view's own context and
	 * shareBySystem uses the activity passed in.
	 */
	private static Context context() {
		return BaseAppContext.getInstance();
	}

	/**
	 * The device's Android id.
	 */
	public static String getDeviceId() {
		String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
		// A missing id becomes "", so callers never receive null.
		return id == null ? "" : id;
	}

	/**
	 * The user name of the device's build.
	 */
	public static String getDeviceUser() {
		return Build.USER;
	}

	public static int getScreenWidth() {
		// Sizes are in pixels, not dp, as reported by the resources' display metrics.
		DisplayMetrics dm = context().getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight() {
		DisplayMetrics dm = context().getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getVersionCode() {
		return BaseAppContext.getInstance().getPackageInfo().versionCode;
	}

	public static String getVersionName() {
		return BaseAppContext.getInstance().getPackageInfo().versionName;
	}

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null means either no connectivity service or no active network; both callers turn null
		// into false.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * Whether the active network is connected.
	 */
	public static boolean isNetworkConnected() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected();
	}

	/**
	 * Whether there is an active network that is available.
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetwork();
		// Available and connected are separate flags: a network can be available while not yet
		// connected.
		return info != null && info.isAvailable();
	}

	/**
	 * Whether the internet can be reached (the active network is connected).
	 */
	public static boolean hasInternet() {
		// No request is sent; this only repeats the connection flag of the active network.
		return isNetworkConnected();
	}

	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has no label; the text replaces whatever was on the primary clip.
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void hideSoftKeyboard(View view) {
		if (view == null) {
			return;
		}
		// The view's window token tells the input method which window's keyboard to hide; flag 0
		// sets no conditions.
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Shares the text through the system's chooser, with the title as subject.
	 */
	public static void shareBySystem(Activity activity, String text, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The title is used twice, as the mail-style subject and as the chooser heading.
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
