/*
 * Shows a drawable through an image matrix that pinch gestures scale around the view's centre,
 * with the total scale held between MIN_SCALE and MAX_SCALE. setupGestures runs from every
 * constructor, switches to matrix scale type and builds both detectors. onTouchEvent passes each
 * event to both of them. onSizeChanged centres the drawable and resets currentScale, so the matrix
 * and currentScale start in step, and the scale listener keeps them in step afterwards.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 支持scroll scale double tap的ImageView
 */
public class GestureImageView extends ImageView {

    private static final String TAG = "GestureImageView";
    private static final float MAX_SCALE = 3.0f;
    private static final float MIN_SCALE = 0.3f;

    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;
    /**
     * Product of all scale factors applied to matrix since the last centring; the clamp in onScale
     * relies on it.
     */
    private float currentScale = 1.0f;
    private int touchSlop;
    private float lastFocusX;
    private float lastFocusY;
    private float translateX;
    private float translateY;
    /**
     * Centre of the view, set in onSizeChanged; every scale uses it as pivot rather than the
     * gesture focus.
     */
    private int pivotX;
    private int pivotY;

    public GestureImageView(Context context) {
        super(context);
        setupGestures(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupGestures(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
       super(context, attrs);
       setupGestures(context);
    }

    private void setupGestures(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop(); // 获取最小滑动距离

        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix(); // 初始化矩阵

        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() { // 放大手势监听

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = detector.getScaleFactor();
                        // The factor is cut so the total stays between MIN_SCALE and MAX_SCALE.
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale * scale))
                                / currentScale;
                        // E.g. currentScale 2.5 and factor 1.5: 3.75 clamps to 3.0, so scale is
                        // 1.2 and currentScale becomes exactly 3.0.
                        currentScale *= scale;

                        // postScale composes onto the existing translation and scale, so steps
                        // accumulate.
                        matrix.postScale(scale, scale, pivotX, pivotY);
                        setImageMatrix(matrix);

                        return true;
                    }
                });

        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true lets the detector see the rest of the gesture, since its result
                // becomes this view's onTouchEvent result for the down event.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                matrix.postScale(1, 1, pivotX, pivotY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                    float distanceX, float distanceY) {
                return true;
            }

        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // This centres the drawable when one is set. A 500px-wide image in a 1080px view gives
            // dx = 290; a larger image gives a negative offset.
            if (getDrawable() != null) {
                int dx = (w - getDrawable().getIntrinsicWidth()) / 2;
                int dy = (h - getDrawable().getIntrinsicHeight()) / 2;
                // setTranslate replaces the whole matrix, dropping any zoom, which is why
                // currentScale goes back to 1.
                matrix.setTranslate(dx, dy);
                setImageMatrix(matrix);
                currentScale = 1.0f;
            }
            // The pivot follows the size even when no drawable is set.
            pivotX = w / 2;
            pivotY = h / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are called before the results are combined, so neither misses an event;
        // super runs only when neither reports handling it.
        boolean scaleHandled = scaleDetector.onTouchEvent(event); // 放大手势监听
        boolean gestureHandled = gestureDetector.onTouchEvent(event); // 其它手势监听
        return scaleHandled || gestureHandled || super.onTouchEvent(event);
    }

}
