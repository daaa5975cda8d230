package com.norvivel.core.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.norvivel.core.BaseAppContext;

/**
 * 网络状态帮助类
 */
public class NetworkHelper {

	/**
	 * A proxy is used on a mobile (not Wi-Fi) connection that has a default proxy host set, as
	 * WAP access points do.
	 */
	public static boolean shouldUseProxy() {
		BaseAppContext context = BaseAppContext.getInstance();
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Wi-Fi, other network types and no connection never use a proxy.
		if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		// The mobile access point's proxy host; null or empty means no proxy is set.
		String host = Proxy.getDefaultHost();
		return host != null && host.length() > 0;
	}
}
