/*
 * Lets the content of a ScrollView be pulled past its top or bottom at half the finger distance,
 * springing back on release or when the finger leaves the view. onLayout records where the first
 * child rests. dispatchTouchEvent moves that child with layout calls when the gesture began at or
 * reached an edge and pulls in the matching direction. restoreContent animates it back. The
 * addView overrides rerun onFinishInflate so children added in code are tracked too.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可拖拽的ScrollView
 */
public class KJScrollView extends ScrollView {

    /**
     * E.g. an 80 px pull moves the content 40 px; the compound multiply truncates back to int.
     */
    private static final float DRAG_RATIO = 0.5f;
    private static final int ANIM_DURATION = 300;

    // content view
    private View contentView;

    // content view initial bound
    private final Rect originalBounds = new Rect();

    private float lastTouchY;

    private boolean wasAtTop = false;
    private boolean wasAtBottom = false;
    /**
     * wasAtTop and wasAtBottom hold the edge state at the start of the stretch; hasMovedContent
     * says whether restoreContent has anything to undo.
     */
    private boolean hasMovedContent = false;

    public KJScrollView(Context context) {
        super(context);
    }

    public KJScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0)
            contentView = getChildAt(0);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        onFinishInflate();
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        onFinishInflate();
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        onFinishInflate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout has just placed the child at rest, so these are the bounds restoreContent
        // returns to.
        if (contentView != null)
            originalBounds.set(contentView.getLeft(),
                    contentView.getTop(), contentView.getRight(),
                    contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null)
            return super.dispatchTouchEvent(ev);

        // 表示用户手指滑出了View的显示区域
        if (ev.getY() >= this.getHeight() || ev.getY() <= 0) {
            if (hasMovedContent)
                restoreContent();
            // These events never reach ScrollView: any stretch is undone and the event is reported
            // handled.
            return true;
        }

        float y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                wasAtTop = isAtTop();
                wasAtBottom = isAtBottom();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until an edge is reached, lastTouchY keeps following the finger, so the stretch
                // is measured from where the edge was first seen.
                if (!wasAtTop && !wasAtBottom) {
                    lastTouchY = ev.getY();
                    wasAtTop = isAtTop();
                    wasAtBottom = isAtBottom();
                    break;
                }
                y = ev.getY();
                // Positive means the finger moved down since lastTouchY; only a pull away from the
                // edge found counts, and content that fits the view counts either way.
                int dragY = (int) (y - lastTouchY);
                if ((wasAtTop && dragY > 0)
                        || (wasAtBottom && dragY < 0)
                        || (wasAtBottom && wasAtTop)) {
                    dragY *= DRAG_RATIO;
                    contentView.layout(originalBounds.left, originalBounds.top + dragY,
                            originalBounds.right, originalBounds.bottom + dragY);
                    hasMovedContent = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restoreContent();
                break;
        }
        // Events go on to ScrollView even while stretching.
        return super.dispatchTouchEvent(ev);
    }

    private void restoreContent() {
        if (hasMovedContent) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalBounds.top);
            anim.setDuration(ANIM_DURATION);
            contentView.startAnimation(anim);
            contentView.layout(originalBounds.left, originalBounds.top,
                    originalBounds.right, originalBounds.bottom);
            // Flags are reset so the next gesture reads the edges afresh.
            wasAtTop = false;
            wasAtBottom = false;
            hasMovedContent = false;
        }
    }

    private boolean isAtTop() {
        // Also true once the visible bottom passes the content's end.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // E.g. view 800, content 1500, scrollY 700: 1500 <= 1500, so at bottom.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
