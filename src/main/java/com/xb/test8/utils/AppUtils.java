package com.xb.test8.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import cn.qqtheme.framework.picker.WheelPicker;

import com.xb.test8.R;

/**
 * App-level helpers: installed share clients, the full-screen status bar, picker colours.
 */
public class AppUtils {

	/**
	 * These are the share clients' package names, checked through isPackageInstalled.
	 */
	private static final String PACKAGE_WEIXIN = "com.tencent.mm";
	private static final String PACKAGE_QQ = "com.tencent.mobileqq";

	public static boolean isWeixinAvailable(Context context) {
		return isPackageInstalled(context, PACKAGE_WEIXIN);
	}

	public static boolean isQqAvailable(Context context) {
		return isPackageInstalled(context, PACKAGE_QQ);
	}

	private static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed. Any
			// other exception passes through.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * For a full-screen page: no title bar and a translucent status bar. Call it before
	 * setContentView.
	 */
	public static void setStatusBar(Activity activity) {
		// Requesting a window feature after setContentView throws, hence the order.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19). Older devices only lose the title
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * The app's look for a picker: accent top bar, white title, accent confirm and grey cancel buttons.
	 */
	public static void setPickerStyle(Activity activity, WheelPicker picker) {
		int accent = activity.getResources().getColor(R.color.index_accent);
		picker.setTopBackgroundColor(accent);
		// The title uses the row background colour, which the class comment calls white.
		picker.setTitleTextColor(activity.getResources().getColor(R.color.index_row_background));
		picker.setSubmitTextColor(accent);
		picker.setCancelTextColor(activity.getResources().getColor(R.color.index_text_light));
	}
}
