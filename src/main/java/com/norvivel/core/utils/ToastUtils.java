package com.norvivel.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norvivel.core.BaseAppContext;

/**
 * 提示信息
 */
public class ToastUtils {

	/**
	 * Shows a short toast; from another thread it is posted to the main thread. Empty text is not
	 * shown.
	 */
	public static void showToast(final String msg) {
		if (StringUtils.isEmpty(msg) || BaseAppContext.getInstance() == null) {
			return;
		}
		// A toast needs a looper thread, so calls from other threads are posted and shown after
		// this method returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(BaseAppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(BaseAppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
