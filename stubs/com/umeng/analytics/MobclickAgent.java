/* Stand-in for Umeng analytics' MobclickAgent (library not served): records nothing outside the
 * app; it only times pages and sessions and writes them to the log. */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static long sessionStart = -1;

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null) {
            Log.d(TAG, "page " + page + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static synchronized void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPause(Context context) {
        if (sessionStart >= 0) {
            Log.d(TAG, "session " + context.getClass().getSimpleName() + ": "
                    + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
            sessionStart = -1;
        }
    }
}
