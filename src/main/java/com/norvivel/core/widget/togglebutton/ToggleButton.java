package com.norvivel.core.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob: on is a blue track with the knob at the
 * right, off a grey one with the knob at the left. A tap, or toggle(), flips it and tells the
 * OnToggleChanged listener; setToggleOn/setToggleOff only set the state shown.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#2590e7");
    private static final int OFF_COLOR = Color.parseColor("#dadbda");
    private static final int KNOB_COLOR = Color.WHITE;
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int knobInset;

    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The knob is inset at least 1px from the track edge, even at low densities where dp(2)
        // truncates to 0 or 1.
        knobInset = Math.max(1, dp(2));
        paint.setStyle(Paint.Style.FILL);
        // A plain tap on the view goes through performClick, which flips the state.
        setClickable(true);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    /** Flips the state and reports the new one to the listener. */
    public void toggle() {
        // The view redraws and the listener is told on every call, even when the state was set
        // just before.
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    private void setToggle(boolean on) {
        // Setting the state it already has does nothing, and the listener is never told.
        if (toggleOn != on) {
            toggleOn = on;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        toggle();
        // The state flips before super runs, so a click listener already sees the new state.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 50x30 dp plus padding, within the parent's limits.
        int width = resolveSize(dp(DEFAULT_WIDTH_DP) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize(dp(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // When the padding leaves no room, nothing is drawn.
        if (track.width() <= 0 || track.height() <= 0) {
            return;
        }
        // A corner radius of half the height gives the track round ends.
        float radius = track.height() / 2;
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);

        float knobRadius = radius - knobInset;
        // The knob's centre is one radius in from the end. For example, a 50x30 track gives radius
        // 15 and a centre at 15 or 35.
        float knobX = toggleOn ? track.right - radius : track.left + radius;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(knobX, track.centerY(), knobRadius, paint);
    }
}
