/*
 * Reports a soft-keyboard state by watching this layout's bottom edge. The first layout reports
 * KEYBOARD_INIT and sets the largest bottom seen. A later bottom smaller than that maximum reports
 * KEYBOARD_SHOWN, and a return to the maximum after being shown reports KEYBOARD_HIDDEN.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 检测监听键盘弹出和关闭
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    private static final String TAG = KeyboardListenRelativeLayout.class.getSimpleName();

    public static final byte KEYBOARD_SHOWN = -3;
    public static final byte KEYBOARD_HIDDEN = -2;
    public static final byte KEYBOARD_INIT = -1;

    /**
     * Largest bottom seen since the first layout; it only grows.
     */
    private int maxBottom;
    private boolean initialized = false;
    private boolean keyboardShown = false;
    private OnKeyboardStateChangedListener keyboardListener;

    public interface OnKeyboardStateChangedListener {
        public void onKeyboardStateChanged(int state);
    }

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initialized) {
            initialized = true;
            maxBottom = bottom;
            if (keyboardListener != null)
                keyboardListener.onKeyboardStateChanged(KEYBOARD_INIT);
        } else
            maxBottom = maxBottom < bottom ? bottom : maxBottom;

        // Fires on every layout while bottom stays below the maximum, not only on change. E.g.
        // maximum 1800 and bottom 1100 give SHOWN; back at 1800 gives HIDDEN once.
        if (initialized && (maxBottom > bottom)) {
            keyboardShown = true;
            if (keyboardListener != null)
                keyboardListener.onKeyboardStateChanged(KEYBOARD_SHOWN);
        }

        // keyboardShown is cleared here, so HIDDEN is reported once per shown phase.
        if (initialized && keyboardShown && maxBottom == bottom) {
            keyboardShown = false;
            if (keyboardListener != null)
                keyboardListener.onKeyboardStateChanged(KEYBOARD_HIDDEN);
        }
    }
}
