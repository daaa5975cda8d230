/* Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab, not served): attached to an ImageView,
 * it reports a tap on the photo with the tap's place relative to the shown image (0..1 across and
 * down). No zooming. */
package uk.co.senab.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class e {

    /** Photo tap listener (OnPhotoTapListener.onPhotoTap). */
    public interface d {
        void a(View view, float x, float y);
    }

    private final ImageView imageView;
    private d photoTapListener;
    private RectF displayRect;
    private float lastX = Float.NaN, lastY = Float.NaN;

    @SuppressLint("ClickableViewAccessibility")
    public e(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastX = event.getX();
                lastY = event.getY();
                return false;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
    }

    public void setOnPhotoTapListener(d listener) {
        photoTapListener = listener;
    }

    /** Update: measures the image shown now (call after the drawable changed). */
    public void d() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            displayRect = null;
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        matrix.postTranslate(imageView.getPaddingLeft(), imageView.getPaddingTop());
        matrix.mapRect(rect);
        displayRect = rect;
    }

    /** A tap (a click without a touch position, e.g. performClick, counts as one at the centre). */
    private void onTap() {
        if (photoTapListener == null) {
            return;
        }
        if (displayRect == null) {
            d();
        }
        float x = Float.isNaN(lastX) ? imageView.getWidth() / 2f : lastX;
        float y = Float.isNaN(lastY) ? imageView.getHeight() / 2f : lastY;
        lastX = lastY = Float.NaN;
        RectF rect = displayRect != null ? displayRect
                : new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        // A tap outside the shown image gives values below 0 or above 1 in this stub, unlike
        // PhotoView, which reports a photo tap only inside the image.
        float rx = rect.width() > 0 ? (x - rect.left) / rect.width() : 0.5f;
        float ry = rect.height() > 0 ? (y - rect.top) / rect.height() : 0.5f;
        photoTapListener.a(imageView, rx, ry);
    }
}
