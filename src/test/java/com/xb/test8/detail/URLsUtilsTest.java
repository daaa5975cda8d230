/*
 * Checks URLsUtils.parseURL one rule at a time: numbered links, keyword and catalog keys, download
 * and login links, and the input it returns null for. Every case runs through assertLink, which
 * passes the URL as the failure message so a broken case names its input.
 */
package com.xb.test8.detail;

import com.xb.test8.utils.URLsUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The branches of URLsUtils.parseURL. */
public class URLsUtilsTest {

	@Test
	public void numberedLinksGiveTheirTypeAndId() {
		assertLink("demoapp://news/13", URLsUtils.TYPE_NEWS, 13L, null);
		// A trailing slash after the id is accepted.
		assertLink("demoapp://post/7/", URLsUtils.TYPE_POST, 7L, null);
		assertLink("demoapp://inquiry/5", URLsUtils.TYPE_INQUIRY, 5L, null);
		// create stands where an id would, giving its own type and no id.
		assertLink("demoapp://inquiry/create", URLsUtils.TYPE_INQUIRY_CREATE, null, null);
	}

	@Test
	public void keywordAndCatalogLinksGiveTheDecodedKey() {
		assertLink("demoapp://keyword/英语四级", URLsUtils.TYPE_KEYWORD, null, "英语四级");
		// A WebView hands such a link over percent-encoded.
		assertLink("demoapp://keyword/%E8%8B%B1%E8%AF%AD%E5%9B%9B%E7%BA%A7", URLsUtils.TYPE_KEYWORD, null, "英语四级");
		assertLink("demoapp://catalog/%E6%8A%A5%E5%90%8D%E4%BF%A1%E6%81%AF", URLsUtils.TYPE_CATALOG, null, "报名信息");
	}

	@Test
	public void downloadsComeFirstThenLoginThenWebLinks() {
		// Download checks win over the scheme: a file extension or an op=download query gives
		// TYPE_DOWNLOAD, even on a news link whose last segment ends in .xlsx.
		assertLink("http://127.0.0.1/api/file/exam-guide.doc", URLsUtils.TYPE_DOWNLOAD, null, null);
		assertLink("http://127.0.0.1/get?op=download", URLsUtils.TYPE_DOWNLOAD, null, null);
		assertLink("demoapp://news/13.xlsx", URLsUtils.TYPE_DOWNLOAD, null, null);
		assertLink("demoapp://login", URLsUtils.TYPE_LOGIN, null, null);
		// An ordinary web link is recognised but gives TYPE_NONE rather than null.
		assertLink("https://127.0.0.1/a?q=%E8%80%83", URLsUtils.TYPE_NONE, null, null);
	}

	@Test
	public void unreadableLinksGiveNothing() {
		assertNull(URLsUtils.parseURL(null));
		assertNull(URLsUtils.parseURL(""));
		// A non-numeric or missing id gives null, not a link without an id.
		assertNull(URLsUtils.parseURL("demoapp://news/abc"));
		assertNull(URLsUtils.parseURL("demoapp://post/"));
	}

	/** key null: not checked. */
	private static void assertLink(String url, int type, Long id, String key) {
		URLsUtils link = URLsUtils.parseURL(url);
		assertEquals(url, type, link.getObjType());
		// The id is compared as a Long, so passing null requires the link to carry no id.
		assertEquals(url, id, link.getObjId());
		if (key != null) {
			assertEquals(url, key, link.getObjKey());
		}
	}
}
