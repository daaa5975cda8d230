/*
 * A loading dialog whose whole view is built in code in the constructor: a dark rounded vertical
 * box with an icon, hidden at first, above a message. It sits on a transparent window and ignores
 * outside touches. setIcon makes the icon visible. onStart then spins it with a one-second linear
 * rotation that repeats endlessly, and onStop clears it, so the spin runs only while the dialog is
 * showing.
 */
package com.norvivel.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small dark box with a turning icon and a message, shown while something loads. Without
 * setMessage it says "加载中..."; without setIcon it shows the text only.
 */
public class LoadingDialog extends Dialog {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private final ImageView iconView;
    private final TextView messageView;
    private final RotateAnimation spin;

    public LoadingDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth(dp(120));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        iconView = new ImageView(context);
        iconView.setVisibility(ImageView.GONE);
        // The icon is a fixed 32dp square; while GONE it takes no space, leaving only the text in
        // the box.
        content.addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(32)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(DEFAULT_MESSAGE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin applies even when the icon is hidden, so the text always sits 10dp lower.
        textParams.topMargin = dp(10);
        content.addView(messageView, textParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // The rounded box is the only thing drawn; the window itself is see-through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only touches outside are ignored; cancelability is left at its default, so the back key
        // can still close it.
        setCanceledOnTouchOutside(false);

        // Pivots are half the icon's own width and height, so it turns around its centre.
        spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even at 360 degrees per 1000 ms, with no pause where each
        // loop restarts.
        spin.setInterpolator(new LinearInterpolator());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(ImageView.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (iconView.getVisibility() == ImageView.VISIBLE) {
            // Visibility is checked only at start, so an icon set while the dialog is already
            // showing does not spin until the next start.
            iconView.startAnimation(spin);
        }
    }

    @Override
    protected void onStop() {
        // The endlessly repeating animation is cleared before the parent stops, so nothing keeps
        // animating the hidden icon.
        iconView.clearAnimation();
        super.onStop();
    }
}
