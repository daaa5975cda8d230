/*
 * Turns a list of strings into rounded, clickable TextView chips and flows them left to right into
 * rows that wrap at the group's width. setTags rebuilds every child. onMeasure walks the visible
 * children to find the row breaks and the total size, and onLayout applies the same break rule to
 * place them, so the two must change together. Every chip shares one click listener, which reads
 * the tapped chip's text and passes it to whatever listener is set at that moment.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of tags as rounded labels laid out in rows that wrap; a tap on a tag reports its
 * text to the OnTagClickListener.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private static final int TAG_COLOR = Color.parseColor("#2590e7");

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int tagPaddingH;
    private final int tagPaddingV;
    private final int cornerRadius;
    private final int strokeWidth;

    private OnTagClickListener onTagClickListener;

    /**
     * Only createTagView attaches this listener, so the cast to TextView holds. The outer listener
     * is read at click time, so setting it after setTags still works.
     */
    private final OnClickListener tagClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(((TextView) v).getText().toString());
            }
        }
    };

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
        tagPaddingH = dp(12);
        tagPaddingV = dp(4);
        cornerRadius = dp(14);
        // Kept at one pixel or more because 1dp truncates to 0 px below density 1, which would
        // leave the outline invisible.
        strokeWidth = Math.max(1, dp(1));
    }

    /**
     * Truncates toward zero: 14dp at density 0.75 is 10.5, which gives 10 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Replaces the shown tags with these, in their order; null or empty entries are skipped. */
    public void setTags(List<String> tags) {
        // Old chips are removed first, so a null list leaves the group empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag != null && tag.length() > 0) {
                addView(createTagView(tag));
            }
        }
    }

    private TextView createTagView(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // A pressed tag turns solid blue with white text.
        view.setTextColor(new ColorStateList(
                new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} },
                new int[] { Color.WHITE, TAG_COLOR }));
        view.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);

        StateListDrawable background = new StateListDrawable();
        // Matching runs in insertion order and the empty state set matches anything, so the
        // pressed entry must be added first. The text colours follow the same order.
        background.addState(new int[] { android.R.attr.state_pressed }, shape(TAG_COLOR, TAG_COLOR));
        background.addState(new int[] {}, shape(Color.WHITE, TAG_COLOR));
        view.setBackground(background);

        view.setClickable(true);
        view.setOnClickListener(tagClick);
        return view;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fill);
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the row never wraps and every tag sits on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wider than a whole row is clamped to the row width, so it fills a row of its
            // own instead of overflowing.
            int childWidth = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int childHeight = child.getMeasuredHeight();

            // A tag that does not fit on the current row starts the next one.
            int needed = lineWidth == 0 ? childWidth : lineWidth + horizontalSpacing + childWidth;
            // Example with a 200 px row, 8 px spacing and tags of 90, 90 and 50. The second tag
            // needs 188 and fits; the third needs 246, so it starts row two. The height is row one
            // plus 8 plus row two.
            if (lineWidth > 0 && needed > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // This closes the last row, which the loop never adds. With no visible children both
        // values stay 0 and only padding remains.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // Under EXACTLY the given width is kept even if the rows are narrower. Otherwise the
        // widest row plus padding is used, capped by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is measured from the group's own left, because children are placed in its
        // coordinates.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.min(child.getMeasuredWidth(), right - getPaddingLeft());
            int childHeight = child.getMeasuredHeight();
            // Same test as in onMeasure: x past the left padding means the row already holds a
            // tag, and x already includes the spacing, so this equals needed > maxLineWidth.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            // The clamped width is used here too, so an oversized tag is cut to the row instead of
            // drawn past the padding.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
