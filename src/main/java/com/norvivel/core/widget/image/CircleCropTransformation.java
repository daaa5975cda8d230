/*
 * Turns a bitmap into a circular image for Glide. The source is centre-cropped to a square on its
 * shorter side and painted through a clamped bitmap shader as a circle into an ARGB_8888 bitmap,
 * taken from the pool when one is available; pixels outside the circle are not drawn.
 */
package com.norvivel.core.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if(source == null) {
            return null;
        } else {
            // Crops to the centred square: a 300 × 200 source gives a size of 200 and a left
            // offset of 50. The requested output size is not used.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if(result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float radius = (float)size / 2.0F;
            canvas.drawCircle(radius, radius, radius, paint);
            return result;
        }
    }

    @Override
    public String getId() {
        // The cache key is only the class name, so every instance of this transformation shares
        // one key.
        return this.getClass().getName();
    }}
