/*
 * Tracks one press per gesture for two kinds of spans in a TextView. SmallCardSpan cards are
 * hit-tested against the card's drawn rectangle and then pressed, released or cancelled by hand.
 * ClickableSpan links get a highlight background on down and an overlay on up or cancel. Touch
 * points are converted to layout coordinates, which is the space where SmallCardSpan records where
 * it drew, so containsPoint can compare them directly. Events this class claims clear the
 * selection and stop here; all others go to LinkMovementMethod, which still performs the link
 * click.
 */
package com.norvivel.core.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norvivel.core.AppResources;

public class LinkHighlightMovementMethod extends LinkMovementMethod {

    /**
     * Lazily built shared instance. Every widget using this movement method gets the same object,
     * so the pressed fields below hold the state of only the one gesture in progress.
     */
    private static LinkHighlightMovementMethod instance;

    // 记录touch down的span，按掉span的效果后，自动move掉VIEW的效果
    private SmallCardSpan pressedCard;
    private ClickableSpan pressedSpan;
    private int hitSlop = 90; // 护城河半径

    public static MovementMethod getInstance() {

        if (instance == null) {
            instance = new LinkHighlightMovementMethod();
        }
        return instance;
    }

    /**
     * On up or cancel this lays a transparent background over the span to cover the press
     * highlight; pressedSpan is then reset for the next gesture.
     */
    private void highlightSpan(TextView widget, Spannable buffer,
                               ClickableSpan span) {
        if (span != null && isSpanAttached(buffer, span)) {
            // 先去掉原有的背景，否则背景颜色会叠加填充
            BackgroundColorSpan bgSpan = new BackgroundColorSpan(0);
            int st = buffer.getSpanStart(span);
            int ed = buffer.getSpanEnd(span);
            buffer.setSpan(bgSpan, st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Selection.removeSelection(buffer);
        }
    }

    /**
     * A span counts as attached only while it has a start in the buffer and covers at least one
     * character; a span no longer in the buffer reports a start of -1.
     */
    private boolean isSpanAttached(Spannable buffer, ClickableSpan span) {

        int st = buffer.getSpanStart(span);
        int ed = buffer.getSpanEnd(span);
        return (st >= 0 && ed > st);
    }

    /**
     * Restores the card's unpressed look but leaves pressedCard set, so the gesture's up or cancel
     * event still settles it.
     */
    public void releasePressedCard(TextView widget) {
        // 气球飞走了
        if (pressedCard != null) {
            pressedCard.cancel(widget);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean isHandled = false;
        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Removes padding and adds scrolling to turn the view-relative point into layout
        // coordinates, the same conversion LinkMovementMethod makes.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        if (action == MotionEvent.ACTION_DOWN) {

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int xOff = layout.getOffsetForHorizontal(line, x);
            // The offset is looked up once at x and once 90 pixels further right. Equal offsets
            // mean no character boundary lies nearer within that stretch, as happens past the end
            // of a line's text. The event is then claimed in the else branch, so super never
            // treats such a touch as a link tap.
            int off = layout.getOffsetForHorizontal(line, hitSlop + x);

            // 判断是否按掉气球
            SmallCardSpan[] cSpan = buffer.getSpans(xOff, xOff,
                    SmallCardSpan.class);

            // Any card under the touch offset claims the event, whether or not the point falls
            // inside its drawn rectangle; outside it, the card is only reset to released.
            if (cSpan != null && cSpan.length != 0) {

                SmallCardSpan curSpan = cSpan[0];
                if (curSpan != null && curSpan.containsPoint(x, y)) {

                    pressedCard = cSpan[0];
                    pressedCard.press(widget);

                } else {
                    curSpan.cancel(widget);
                }
                isHandled = true;
            }

            if (xOff != off) {
                ClickableSpan[] spans = buffer.getSpans(xOff, xOff,
                        ClickableSpan.class);
                if (spans != null && spans.length != 0) {

                    ClickableSpan curSpan = spans[0];
                    if (curSpan != null && isSpanAttached(buffer, curSpan)) {

                        // The link is remembered and painted with the highlight colour, but
                        // isHandled stays false, so LinkMovementMethod also sees this down event.
                        pressedSpan = curSpan;
                        Selection.removeSelection(buffer);
                        int bgColor = widget
                                .getContext()
                                .getResources()
                                .getColor(
                                        AppResources.ColorRes.timeline_clickable_text_highlighted_background);
                        buffer.setSpan(new BackgroundColorSpan(bgColor),
                                buffer.getSpanStart(pressedSpan),
                                buffer.getSpanEnd(pressedSpan),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            } else {
                isHandled = true;
            }

        } else if (action == MotionEvent.ACTION_MOVE) {

            // The hit test is repeated only while no card is held, so sliding a finger onto a card
            // presses it mid-gesture.
            if (pressedCard == null) {

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int xOff = layout.getOffsetForHorizontal(line, x);

                // 判断是否按掉气球
                SmallCardSpan[] cSpan = buffer.getSpans(xOff, xOff,
                        SmallCardSpan.class);

                if (cSpan != null && cSpan.length != 0) {

                    SmallCardSpan curSpan = cSpan[0];
                    if (curSpan != null && curSpan.containsPoint(x, y)) {

                        pressedCard = cSpan[0];
                        pressedCard.press(widget);

                    } else {

                        curSpan.cancel(widget);
                    }
                    isHandled = true;
                }

            }

            // Leaving the held card's rectangle cancels it and clears pressedCard, so a later move
            // back inside presses it again through the hit test above.
            if (pressedCard != null && !pressedCard.containsPoint(x, y)) {
                // 划出气球了
                pressedCard.cancel(widget);
                pressedCard = null;
                isHandled = true;
            }

            // Links are also picked up on move, so a gesture that began on empty text can still
            // highlight a link it reaches. Once pressedSpan is set, it is not replaced until up or
            // cancel.
            if (pressedSpan == null) {
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                final int xOff = layout.getOffsetForHorizontal(line, x);
                int off = layout.getOffsetForHorizontal(line, hitSlop + x);
                if (xOff != off) {

                    ClickableSpan[] spans = buffer.getSpans(xOff, xOff,
                            ClickableSpan.class);
                    if (spans != null && spans.length != 0) {

                        ClickableSpan curSpan = spans[0];
                        if (curSpan != null
                                && isSpanAttached(buffer, curSpan)) {

                            pressedSpan = curSpan;
                            Selection.removeSelection(buffer);
                            int bgColor = widget
                                    .getContext()
                                    .getResources()
                                    .getColor(
                                            AppResources.ColorRes.timeline_clickable_text_highlighted_background);
                            buffer.setSpan(new BackgroundColorSpan(bgColor),
                                    buffer.getSpanStart(pressedSpan),
                                    buffer.getSpanEnd(pressedSpan),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                } else {
                    isHandled = true;
                }
            }

        } else if (action == MotionEvent.ACTION_UP) {

            if (pressedCard != null) {
                // Only an up inside the card's rectangle counts as a tap and reaches onCardClick
                // through release; outside, the card just returns to its normal look.
                if (pressedCard.containsPoint(x, y)) {
                    // 点到气球了
                    pressedCard.release(widget);
                } else {
                    // 划出气球了
                    pressedCard.cancel(widget);
                }

                pressedCard = null;
                isHandled = true;
            }

            // highlightSpan does nothing for a null span, so this runs on every up, whether or not
            // a link was pressed.
            highlightSpan(widget, buffer, pressedSpan);
            pressedSpan = null;

        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (pressedCard != null) {
                pressedCard.cancel(widget);
                pressedCard = null;
                isHandled = true;
            }
            highlightSpan(widget, buffer, pressedSpan);
            pressedSpan = null;
        }

        // Claimed events end here with the selection cleared. Unclaimed ones go to
        // LinkMovementMethod, which on an up over a link runs its onClick.
        if (isHandled) {
            Selection.removeSelection(buffer);
        } else {
            isHandled = super.onTouchEvent(widget, buffer, event);
        }
        return isHandled;
    }

}
