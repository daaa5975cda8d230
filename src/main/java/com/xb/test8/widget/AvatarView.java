package com.xb.test8.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvivel.core.widget.image.CircleCropTransformation;
import com.xb.test8.R;

/**
 * A round user avatar loaded from a URL; an empty URL shows the default face.
 */
public class AvatarView extends ImageView {

	public AvatarView(Context context) {
		super(context);
	}

	/**
	 * This two-argument constructor is the one used when inflating from XML.
	 */
	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setAvatarUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			// A load still running (the avatar before a logout) must not replace the default face.
			Glide.clear(this);
			setImageResource(R.drawable.ic_default_avatar);
			return;
		}
		// With the application context the load is not tied to an activity's lifecycle. The
		// default face shows while loading and on failure.
		Glide.with(getContext().getApplicationContext())
				.load(url)
				.placeholder(R.drawable.ic_default_avatar)
				.error(R.drawable.ic_default_avatar)
				.bitmapTransform(new CircleCropTransformation(getContext()))
				.into(this);
	}
}
