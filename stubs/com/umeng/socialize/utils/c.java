/* Stand-in for Umeng social's log helper (library not served): d turns debug output on, c writes
 * a debug line when it is on. */
package com.umeng.socialize.utils;

import android.util.Log;

public class c {
    public static boolean d;

    public static void c(String tag, String msg) {
        if (d) {
            Log.d(tag, msg);
        }
    }
}
