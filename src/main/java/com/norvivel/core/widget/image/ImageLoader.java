/*
 * Static helpers that load an image URL into an ImageView through Glide with a cross-fade, either
 * as it is or centre-cropped and then given rounded corners. Requests use the context from
 * BaseAppContext rather than the view's own context.
 */
package com.norvivel.core.widget.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norvivel.core.AppResources;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.StringUtils;

public class ImageLoader {

    public static void loadImageIfValid(ImageView view, String url,
                                        int defaultId) {
        // An empty URL starts no request, so the view keeps its current image.
        if (!StringUtils.isEmpty(url)) {
            Glide.with(
                            BaseAppContext.getInstance().getApplicationContext()).load(url).crossFade().into(view);
        }
    }

    public static void loadImageWithDefault(ImageView view, String url) {
        loadImageIfValid(view, url, AppResources.DrawableRes.image_no);
    }

    public static void loadImageFromUrl(String url, ImageView imageview) {
        loadRoundedImage(imageview, url, 0, AppResources.DrawableRes.image_no);
    }

    public static void loadRoundedImage(ImageView view, String url,
                                        int roundDiameter, int defaultId) {

        // A diameter of 0 means plain loading. Any other value is passed to
        // RoundedCornersTransformation2, which scales it by screen density, and CenterCrop runs
        // first so the corners are cut from the cropped bitmap.
        if (roundDiameter == 0) {
            Glide.with(
                    BaseAppContext.getInstance()).load(url).crossFade().into(view);

        } else {
            Glide.with(BaseAppContext.getInstance())

                    .load(url)
                    .bitmapTransform(new CenterCrop(
                            BaseAppContext.getInstance()), new RoundedCornersTransformation2(
                            BaseAppContext.getInstance(), roundDiameter)).crossFade()
                    .into(view);
        }
    }

}
