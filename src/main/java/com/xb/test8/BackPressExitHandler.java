package com.xb.test8;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Double back to exit: the first back shows a toast, a second one within EXIT_INTERVAL ms
 * finishes the activity.
 */
public class BackPressExitHandler {

    public static final long EXIT_INTERVAL = 2000;

    private final Activity activity;
    private long lastBackTime;

    public BackPressExitHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true when the key was a back press and has been handled
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Other keys return false, so the caller handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The uptime clock is unaffected by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        // For example, presses at 1000 and 2500 ms finish the activity, while presses at 1000 and
        // 3000 ms show the toast again.
        if (lastBackTime > 0 && now - lastBackTime < EXIT_INTERVAL) {
            // The reset makes a later back press start over.
            lastBackTime = 0;
            activity.finish();
        } else {
            lastBackTime = now;
            AppContext.showToast(R.string.tip_double_click_exit);
        }
        return true;
    }
}
