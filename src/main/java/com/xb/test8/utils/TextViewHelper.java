package com.xb.test8.utils;

import android.widget.TextView;

/**
 * Null-safe text setters for list cells: a null text shows as empty.
 */
public class TextViewHelper {

	/**
	 * A null view is ignored.
	 */
	public static void setText(TextView view, CharSequence text) {
		if (view == null) {
			return;
		}
		view.setText(text == null ? "" : text);
	}

	/**
	 * Sets styled text (for instance from Html.fromHtml); a textColor of 0 keeps the view's own
	 * colour.
	 */
	public static void setStyledText(TextView view, CharSequence text, int textColor) {
		if (view == null) {
			return;
		}
		// Because 0 means "keep", fully transparent black (0x00000000) cannot be set through this
		// method.
		if (textColor != 0) {
			view.setTextColor(textColor);
		}
		view.setText(text == null ? "" : text);
	}
}
