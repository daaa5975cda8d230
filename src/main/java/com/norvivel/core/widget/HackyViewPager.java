/*
 * ViewPager whose paging can be switched off with a lock flag, and which swallows
 * IllegalArgumentException thrown while deciding whether to intercept touches.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;


/**
 * 可锁定的ViewPager，拦截触摸事件时忽略IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Reached when locked or when super threw, so the event goes on to the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, super is never called and the event is reported unhandled.
        return !locked && super.onTouchEvent(ev);
    }

    public void toggleLock() {
        locked = !locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
