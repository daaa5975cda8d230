/*
 * Lets a ScrollView's single child be dragged past the top or bottom scroll edge and snaps it back
 * on release. When a child exists, onTouchEvent passes each event to handleTouch before
 * ScrollView's own handling. The first move at an edge records the child's resting bounds in
 * originalBounds. Later moves at an edge shift the child by a quarter of the finger distance, and
 * up or cancel animates it back and clears the record. An empty originalBounds means no stretch is
 * in progress.
 */
package com.norvivel.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可拉伸的ScrollView
 */
public class CustomerScrollView extends ScrollView {

    private View contentView;

    private Rect originalBounds = new Rect();

    private float lastTouchY;

    private static final int DRAG_FACTOR = 4;

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked; with no child, touches go to ScrollView unchanged.
        if (getChildCount() > 0)
            contentView = getChildAt(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null)
            return super.onTouchEvent(ev);
        else {
            handleTouch(ev);
            return super.onTouchEvent(ev);
        }
    }

    public void handleTouch(MotionEvent event) {
        float y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                y = event.getY();
                int dragY = (int) (lastTouchY - y);
                // Truncating division: a 40 px move down gives (int)-40 / 4 = -10, so the child's
                // top moves from top to top + 10; moves under 4 px give 0.
                dragY /= DRAG_FACTOR;
                lastTouchY = y;
                if (isAtEdge()) {
                    // The first qualifying move only records the resting bounds, so the stretch
                    // starts on the next move.
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(contentView.getLeft(),
                                contentView.getTop(), contentView.getRight(),
                                contentView.getBottom());
                    } else {
                        contentView.layout(contentView.getLeft(),
                                contentView.getTop() - dragY,
                                contentView.getRight(),
                                contentView.getBottom() - dragY);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasMovedContent()) {
                    resetContentPosition();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Plays a translate animation, then lays the child back at the recorded bounds and empties
     * them so the next edge move records afresh.
     */
    public void resetContentPosition() {
        TranslateAnimation anim = new TranslateAnimation(0, 0,
                contentView.getTop(), originalBounds.top);
        anim.setDuration(200);
        contentView.startAnimation(anim);
        contentView.layout(originalBounds.left, originalBounds.top,
                originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public boolean hasMovedContent() {
        return !originalBounds.isEmpty();
    }

    public boolean isAtEdge() {
        int limit = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        // True at the top, or when scrolled exactly to the bottom, where scrollY equals measured
        // content height minus view height.
        return scrollY == 0 || scrollY == limit;
    }
}
