/*
 * Re-exports chosen ids of the library's generated R class in nested holders grouped by resource
 * kind (color, dimen, drawable), so widgets can name them as AppResources.ColorRes.x and so on.
 * The outer class and each holder have private constructors, so none can be instantiated.
 */
package com.norvivel.core;

/**
 * The library's own resources, by the names its widgets look them up with.
 */
public final class AppResources {

    /**
     * No instances: the class only groups the holders below.
     */
    private AppResources() {
    }

    /**
     * Color ids, each holding the id of the R.color entry with the same name.
     */
    public static final class ColorRes {
        public static final int main_link_text_color = R.color.main_link_text_color;
        public static final int timeline_clickable_text_highlighted_background =
                R.color.timeline_clickable_text_highlighted_background;

        private ColorRes() {
        }
    }

    /**
     * Dimension ids for the small timeline card: height and minimum width, icon size and left
     * margin, title margin and text size, triangle margins and right padding. Each mirrors the
     * R.dimen entry with the same name.
     */
    public static final class DimenRes {
        public static final int timeline_small_card_height = R.dimen.timeline_small_card_height;
        public static final int timeline_small_card_min_width = R.dimen.timeline_small_card_min_width;
        public static final int timeline_small_card_icon_width = R.dimen.timeline_small_card_icon_width;
        public static final int timeline_small_card_icon_height = R.dimen.timeline_small_card_icon_height;
        public static final int timeline_small_card_icon_margin_left =
                R.dimen.timeline_small_card_icon_margin_left;
        public static final int timeline_small_card_title_margin_left =
                R.dimen.timeline_small_card_title_margin_left;
        public static final int timeline_small_card_title_text_size =
                R.dimen.timeline_small_card_title_text_size;
        public static final int timeline_small_card_triangle_margin_left =
                R.dimen.timeline_small_card_triangle_margin_left;
        public static final int timeline_small_card_triangle_margin_right =
                R.dimen.timeline_small_card_triangle_margin_right;
        public static final int timeline_small_card_padding_right =
                R.dimen.timeline_small_card_padding_right;

        private DimenRes() {
        }
    }

    /**
     * Drawable ids, each mirroring the R.drawable entry with the same name; the small card button
     * also has a separate highlighted variant.
     */
    public static final class DrawableRes {
        public static final int image_no = R.drawable.image_no;
        public static final int timeline_card_small_button = R.drawable.timeline_card_small_button;
        public static final int timeline_card_small_button_highlighted =
                R.drawable.timeline_card_small_button_highlighted;
        public static final int timeline_card_small_placeholder = R.drawable.timeline_card_small_placeholder;

        private DrawableRes() {
        }
    }
}
