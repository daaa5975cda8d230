package com.norvivel.core.utils;

import com.norvivel.core.BaseAppContext;

/**
 * Font size of the pages shown in WebViews: the chosen size (an index into the app's font size
 * choices, smallest first) is kept as a property and applied to a page by a script.
 */
public class WebViewHelper {

	public static final String KEY_FONT_SIZE_INDEX = "webview.font_size_index";

	/** The default choice: the second, normal size. */
	public static final int DEFAULT_FONT_SIZE_INDEX = 1;

	/** The body font size in px for each choice; a larger index takes the last size. */
	private static final int[] FONT_SIZES = { 14, 16, 18, 20 };

	public static int getFontSizeIndex() {
		String value = BaseAppContext.getProperty(KEY_FONT_SIZE_INDEX);
		// At most two digits are parsed, so parseInt cannot overflow; anything else falls back to
		// the default.
		if (StringUtils.isNumeric(value) && value.length() < 3) {
			return Integer.parseInt(value);
		}
		return DEFAULT_FONT_SIZE_INDEX;
	}

	public static void saveFontSizeIndex(int index) {
		// Negative choices are stored as 0. Choices past the last size are kept and clamped only
		// when the script is built.
		BaseAppContext.setProperty(KEY_FONT_SIZE_INDEX, String.valueOf(Math.max(0, index)));
	}

	/**
	 * A "javascript:" URL that sets the page's text to the size of the choice.
	 */
	public static String getFontSizeScript(int index) {
		// For example, 7 gives 20px and -1 gives 14px.
		int i = Math.max(0, Math.min(index, FONT_SIZES.length - 1));
		// Turning off text size adjusting keeps the browser from rescaling the set size. A page
		// with no body is left unchanged.
		return "javascript:(function(){var b=document.body;if(b){b.style.fontSize='" + FONT_SIZES[i]
				+ "px';b.style.webkitTextSizeAdjust='none';}})()";
	}

	/**
	 * The script run when a page has loaded: applies the saved font size.
	 */
	public static String getOnLoadScript() {
		return getFontSizeScript(getFontSizeIndex());
	}
}
