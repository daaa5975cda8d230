/*
 * Rounds the corners of a bitmap for Glide. The source is painted through a clamped bitmap shader
 * as a rounded rectangle of its own size into a pooled or new ARGB_8888 bitmap. The radius is
 * given in dp and converted to pixels once, in the constructor.
 */
package com.norvivel.core.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation2 extends BitmapTransformation {

    private float cornerRadius = 0f;

    public RoundedCornersTransformation2(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    public RoundedCornersTransformation2(Context context, int cornerRadius) {
        super(context);
        // Uses the system display density, so a value of 4 on a density-3 screen gives 12 pixels.
        this.cornerRadius = Resources.getSystem().getDisplayMetrics().density
                * cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                       int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool,
                                       Bitmap source) {
        if (source == null)
            return null;

        // Reuses a pooled bitmap of the source's size when one exists; the requested output size
        // is not used.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded pixel radius is part of the cache key, so transformations with different
        // radii are cached apart: a radius of 12.0 gives the class name followed by 12.
        return getClass().getName() + Math.round(cornerRadius);
    }

}
