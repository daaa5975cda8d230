/*
 * Turns an HTML fragment into one line of plain text by running a fixed series of regex and
 * literal replacements in order.
 */
package com.norvivel.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML 工具类
 */
public class HtmlUtils {

	/**
	 * The back-reference \1 makes the closing tag match the opening name, and the lazy .*? stops
	 * at the first such close.
	 */
	private static final Pattern SCRIPT_STYLE = Pattern.compile("(?is)<(script|style)[^>]*>.*?</\\1>");

	private static final Pattern TAG = Pattern.compile("(?s)<[^>]*>");

	private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

	private static final Pattern SPACES = Pattern.compile("\\s+");

	/**
	 * The text of the HTML: scripts, styles and tags removed, entities decoded, white space
	 * collapsed to single spaces; "" for null.
	 */
	public static String toPlainText(String html) {
		if (html == null) {
			return "";
		}
		// Tags become spaces rather than nothing, so the words on either side of <br> stay apart;
		// SPACES collapses the extra ones at the end.
		String text = SCRIPT_STYLE.matcher(html).replaceAll(" ");
		text = TAG.matcher(text).replaceAll(" ");
		text = text.replace("&nbsp;", " ")
				.replace("&lt;", "<")
				.replace("&gt;", ">")
				.replace("&quot;", "\"")
				.replace("&apos;", "'")
				.replace("&ldquo;", "“")
				.replace("&rdquo;", "”")
				.replace("&lsquo;", "‘")
				.replace("&rsquo;", "’")
				.replace("&mdash;", "—")
				.replace("&middot;", "·")
				.replace("&hellip;", "…");
		Matcher m = NUMERIC_ENTITY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int code;
			try {
				// Group 1 is "x" for hex. &#x41; and &#65; both give "A". Digits too large for an
				// int fall back to -1, which keeps the entity as written.
				code = Integer.parseInt(m.group(2), m.group(1).length() > 0 ? 16 : 10);
			} catch (NumberFormatException e) {
				code = -1;
			}
			String replacement = code > 0 && Character.isValidCodePoint(code)
					? new String(Character.toChars(code)) : m.group();
			// quoteReplacement stops a decoded $ or \ from being read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(sb);
		// &amp; is decoded last so that "&amp;lt;" ends as the literal "&lt;" rather than "<".
		text = sb.toString().replace("&amp;", "&");
		return SPACES.matcher(text).replaceAll(" ").trim();
	}
}
