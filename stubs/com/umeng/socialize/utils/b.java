/* Stand-in for Umeng social's context holder (library not served): the application context the
 * share service runs in. Set by the app at start and by ShareAction; read by service/ApiClient. */
package com.umeng.socialize.utils;

import android.content.Context;

public class b {
    public static Context c_3;
}
