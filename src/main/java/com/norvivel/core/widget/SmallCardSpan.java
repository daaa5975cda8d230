/*
 * Draws an inline card button in place of its text range: a background that swaps between a normal
 * and a highlighted drawable, an icon and a shortened title. initDimens fixes every size once at
 * construction. getSize reserves the card's width and height in the line, and draw centres the
 * card vertically and records where it landed, so containsPoint hit-tests against the last drawn
 * position. press, release and cancel only switch the background and invalidate the view; release
 * also fires the subclass's onCardClick.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.norvivel.core.AppResources;

import java.lang.ref.WeakReference;

public abstract class SmallCardSpan extends ReplacementSpan {

    protected Context context;
    private String title;
    private Paint textPaint;
    private int iconMarginLeft;
    private int titleMarginLeft;
    protected Drawable icon;
    protected int iconWidth;
    protected int iconHeight;
    /**
     * Index 0 is the normal background and index 1 the highlighted one, matching the two values
     * buttonState takes.
     */
    private Drawable[] backgrounds = new Drawable[2];
    private int width;
    private int height;
    private int textX;
    private float textBaseline;
    private int drawLeft;
    private int drawTop;
    private int buttonState;
    private WeakReference viewRef;

    public SmallCardSpan(Context context, String title, Drawable icon) {

        // Keeps the application context rather than the one passed in, so the span holds no
        // reference to the caller's context.
        this.context = context.getApplicationContext();
        this.title = title;
        this.icon = icon;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initDimens();
    }

    private void drawContent(Canvas canvas) {

        // Drawing is in card-local coordinates, because draw has already moved the canvas to the
        // card's top-left corner.
        Drawable background = backgrounds[buttonState];
        background.draw(canvas);

        canvas.save();

        // Centres the icon vertically, rounding up: a height of 40 with an icon height of 25 gives
        // ceil(7.5) = 8.
        int top = (int) Math.ceil((height - iconHeight) / 2f);
        canvas.translate(iconMarginLeft, top);
        icon.draw(canvas);
        canvas.restore();
        canvas.drawText(this.title, textX, textBaseline, textPaint);

    }

    private void initDimens() {

        // A null or empty title becomes "". A title longer than seven characters keeps six plus
        // "...", so "Weather report" becomes "Weathe...", while a seven-character title is kept
        // whole.
        title = TextUtils.isEmpty(title) ? "" : title;
        if (title.length() > 7) {
            String subTitle = title.substring(0, 6);
            title = subTitle + "...";
        }
        Resources res = context.getResources();
        iconMarginLeft = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_icon_margin_left);
        iconWidth = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_icon_width);
        iconHeight = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_icon_height);
        int rightPadding = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_triangle_margin_right);
        int triangleLeftPadding = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_triangle_margin_left);
        titleMarginLeft = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_title_margin_left);
        int titleFontSize = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_title_text_size);
        height = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_height);
        int fontColor = res
                .getColor(AppResources.ColorRes.main_link_text_color);
        int cardMinWidth = res
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_min_width);

        // 标题文字宽度
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(titleFontSize);
        textPaint.setColor(fontColor);
        width = (int) textPaint.measureText(title, 0, title.length())
                + iconMarginLeft + iconWidth + titleMarginLeft + rightPadding
                + triangleLeftPadding;

        // Below the minimum width, the card is widened and half the difference goes to the icon's
        // left margin to centre the content: a width of 100 against a minimum of 140 adds 20 to
        // the margin. textX is computed after this, so the title moves with the icon.
        if (width < cardMinWidth) {

            // 卡片居中
            int d = cardMinWidth - width;
            iconMarginLeft += d / 2;
            width = cardMinWidth;
        }

        Drawable drawable = res
                .getDrawable(AppResources.DrawableRes.timeline_card_small_button);
        // Both backgrounds get the card's full bounds, so swapping between them needs no new
        // layout.
        drawable.setBounds(0, 0, width, height);
        backgrounds[0] = drawable;
        drawable = res
                .getDrawable(AppResources.DrawableRes.timeline_card_small_button_highlighted);
        drawable.setBounds(0, 0, width, height);
        backgrounds[1] = drawable;

        // A missing icon falls back to a placeholder drawable.
        if (icon == null) {

            icon = res
                    .getDrawable(AppResources.DrawableRes.timeline_card_small_placeholder);
        }

        icon.setBounds(0, 0, iconWidth, iconHeight);

        textX = iconMarginLeft + iconWidth + titleMarginLeft;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Places the title's baseline. With height 40 and font metrics top -20, ascent -18 and
        // bottom 5, cTitle is 5 + 19 = 24 and the baseline is 40 - 8 - 5 = 27.
        float cTitle = fontMetrics.bottom
                - ((fontMetrics.top + fontMetrics.ascent) / 2);
        textBaseline = height - (height - cTitle) / 2 - fontMetrics.bottom;
    }

    private void setPressed(View view) {

        if (viewRef != null) {
            viewRef.clear();
        }
        // A value of 1 selects the highlighted background, and the invalidate makes the next draw
        // show it.
        buttonState = 1;// 改变按钮状态
        if (view != null) {
            view.invalidate();
        }
    }

    private void setReleased(View view) {

        if (viewRef != null) {
            viewRef.clear();
        }

        buttonState = 0;// 改变按钮状态
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Horizontal offset added before the card, both when drawing and in the size reported to the
     * layout; it is 0 unless a subclass overrides it.
     */
    protected int getExtraLeft() {

        return 0;
    }

    protected int getRightPadding() {

        return context.getResources()
                .getDimensionPixelSize(AppResources.DimenRes.timeline_small_card_padding_right);
    }

    /**
     * Rect.intersect with a zero-size rectangle is true only for points strictly inside, so a
     * point exactly on any edge does not count. getBounds builds a new Rect each time, so
     * intersect shrinking it changes no state.
     */
    public boolean containsPoint(int x, int y) {

        Rect bounds = getBounds();
        if (bounds != null) {
            return bounds.intersect(x, y, x, y);
        }
        return false;
    }

    /**
     * Returns null until initDimens has produced a positive size; before the first draw, the
     * rectangle sits at the origin.
     */
    public Rect getBounds() {

        Rect rect = null;
        if (width > 0 && height > 0) {
            rect = new Rect();
            rect.left = drawLeft;
            rect.top = drawTop;
            rect.right = rect.left + width;
            rect.bottom = rect.top + height;
        }
        return rect;
    }

    abstract public void onCardClick(View view);

    public void press(View view) {

        setPressed(view);
    }

    public void release(View view) {
        setReleased(view);
        onCardClick(view);
    }

    public void cancel(View view) {

        setReleased(view);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Centres the card in the line: a line from 0 to 60 with a card height of 40 gives an
        // offset of 10.
        int dt = (bottom - top - height) / 2;
        top += dt;
        drawLeft = (int) x + getExtraLeft();
        // Stored so that containsPoint tests touches against where the card was last drawn.
        drawTop = top;
        canvas.translate(drawLeft, top);
        drawContent(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        if (fm != null) {
            // Puts the whole card height above the baseline and nothing below it, so the line
            // grows to fit the card.
            fm.ascent = -height;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The advance includes the extra left offset and the right padding, so the text that
        // follows starts after a gap.
        return width + getExtraLeft() + getRightPadding();
    }
}
