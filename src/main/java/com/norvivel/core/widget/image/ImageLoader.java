package com.norvivel.core.widget.image;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.f;
import com.norvivel.core.AppResources;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Helpers that load images with Glide into an ImageView; the defaultId argument is not used.
 */
public class ImageLoader {

    public static void loadImageIfValid(ImageView view, String url,
                                        int defaultId) {
        // Null or empty URLs are skipped, so the view keeps whatever it showed before.
        if (!StringUtils.isEmpty(url)) {
            l.c(
                            BaseAppContext.getInstance().getApplicationContext()).a(url).e().a(view);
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

        // A diameter of 0 means a plain load with no rounding.
        if (roundDiameter == 0) {
            l.c(
                    BaseAppContext.getInstance()).a(url).e().a(view);

        } else {
            l.c(BaseAppContext.getInstance())

                    .a(url)
                    .a(new f[]{new com.bumptech.glide.load.resource.bitmap.f(
                            BaseAppContext.getInstance()), new RoundedCornersTransformation(
                            BaseAppContext.getInstance(), roundDiameter, 0,
                            RoundedCornersTransformation.CornerType.ALL)}).e()
                    .a(view);
        }
    }

}
