/*
 * Gives every dialog the same frame: a title TextView above a FrameLayout content area, both from
 * dialog_base. Each constructor runs init, which drops the window's own title and installs that
 * frame as the content. Subclasses then fill the content area with setDialogView. Both setTitle
 * overrides write to the frame's title and hide it when the text is empty.
 */
package com.xb.test8.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xb.test8.R;

/**
 * Dialog with an optional title bar above a content view that subclasses set with setDialogView.
 */
public class BaseDialog extends Dialog {

	private TextView titleView;
	private FrameLayout contentView;

	public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		// Android requires window features to be requested before content is set, so this call
		// comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// There is no parent view yet, because the root becomes the window's content.
		View root = getLayoutInflater().inflate(R.layout.dialog_base, null);
		titleView = (TextView) root.findViewById(R.id.dialog_title);
		contentView = (FrameLayout) root.findViewById(R.id.dialog_content);
		// super is called so the frame itself becomes the window content; other views go into
		// contentView through setDialogView.
		super.setContentView(root);
	}

	/**
	 * Puts the view in the content area with the given padding (pixels) on every side.
	 */
	public void setDialogView(View view, int padding) {
		// A later call replaces the earlier view instead of stacking both.
		contentView.removeAllViews();
		contentView.setPadding(padding, padding, padding, padding);
		// The view fills the width and takes only the height it needs.
		contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		// A null or empty title hides the bar, so setTitle("") removes the title row entirely.
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setTitle(int titleId) {
		// The resource text goes through the same path, so an empty string resource also hides the
		// bar.
		setTitle(getContext().getText(titleId));
	}
}
