package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An indeterminate spinner: a faint rim with an arc turning round it while the view is shown.
 */
public class ProgressWheel extends View {

    /** Default diameter, in dp, used when the layout gives no exact size. */
    private static final int DEFAULT_SIZE_DP = 40;
    /**
     * Stroke width of both the rim and the arc.
     */
    private static final int BAR_WIDTH_DP = 3;
    /** Turning speed of the arc, in degrees per second. */
    private static final float SPIN_SPEED = 230f;
    /**
     * The arc's sweep in degrees moves between a quarter of this and all of it.
     */
    private static final float ARC_LENGTH = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final int defaultSize;

    private float angle;
    private long lastFrameTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float barWidth = dp(BAR_WIDTH_DP);
        defaultSize = (int) dp(DEFAULT_SIZE_DP);

        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(Color.parseColor("#2590e7"));

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        // The rim uses the same blue as the arc at low alpha.
        rimPaint.setColor(Color.parseColor("#332590e7"));
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = defaultSize + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(wanted, widthMeasureSpec);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The wheel is round: both sides take the smaller of the two.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is drawn centred on the circle, so the bounds are inset by half its width to
        // keep it inside the view. For example, a 6px stroke gives a 3px inset.
        float half = barPaint.getStrokeWidth() / 2;
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(contentW, contentH);
        // When the padded area is not square, the circle is centred along its longer side.
        float left = getPaddingLeft() + (contentW - diameter) / 2;
        float top = getPaddingTop() + (contentH - diameter) / 2;
        circleBounds.set(left + half, top + half, left + diameter - half, top + diameter - half);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restart the clock so a wheel shown again does not jump by the time it was hidden.
        lastFrameTime = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);

        long now = SystemClock.uptimeMillis();
        // The first frame after a start or reshow only records the time, so the angle does not
        // jump.
        if (lastFrameTime != 0) {
            // For example, a 16 ms frame adds 230 * 16 / 1000 = 3.68 degrees; the modulo keeps the
            // angle in [0, 360).
            angle = (angle + SPIN_SPEED * (now - lastFrameTime) / 1000f) % 360f;
        }
        lastFrameTime = now;
        // Angle 0 is at three o'clock, so -90 starts the arc at the top. The sweep is 67.5 + 202.5
        // * |sin(angle)|: 67.5 degrees at 0 and 180, and 270 at 90 and 270.
        canvas.drawArc(circleBounds, angle - 90, ARC_LENGTH * 0.25f
                + ARC_LENGTH * 0.75f * (float) Math.abs(Math.sin(Math.toRadians(angle))), false, barPaint);

        // Keeps turning only while it can be seen; a hidden wheel costs no frames.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
