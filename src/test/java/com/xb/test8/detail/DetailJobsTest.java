/*
 * Checks the news detail page, a SimpleBackActivity with a WebView, for items opened from the main
 * screen's tabs: its HTML, the font size, favourite, share, the image preview and the links inside
 * the page. openItem is the shared way in. It starts the app with a long settle, dismisses the
 * latest dialog if one is showing, switches tab and looks for the row by title, scrolling the list
 * for up to five rounds. The WebView is read and driven through its Robolectric shadow: the HTML
 * given to loadDataWithBaseURL, the last loaded URL, the JavaScript interface and the
 * WebViewClient, which the tests call as the page would. Shared links and images are fetched again
 * from the local server and compared with what the app produced.
 */
package com.xb.test8.detail;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.norvivel.core.AppFileUtils;
import com.norvivel.core.utils.WebViewHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.service.listener.ShareActionListener;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.SimpleBackActivity;
import com.xb.test8.ui.common.fragment.BrowserFragment;
import com.xb.test8.ui.login.LoginActivity;
import com.xb.test8.widget.dialog.MenuDialog;
import com.xb.test8.widget.dialog.ShareDialog;
import com.xb.test8.widget.previewImages.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 18, 19 and 24 from the app's start: detail, favourite, share, image preview, links. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest extends TestApp {

	/** Item 1 of the seed (first tab, second page): an image, a demoapp://news/13 link and an http:// link. */
	private static final String ITEM_WITH_LINKS = "2024年3月北京英语四级考试安排公布";

	/**
	 * Set by openItem for the running test; clipboard() gets the system clipboard through it.
	 */
	private MainActivity main;

	@Test
	public void readsAnItemOfTheSecondTabAndSetsTheFontSize() throws Exception {
		SimpleBackActivity detail = openItem(1, null);
		// The title the list put in the navigation arguments must show on the page, together with
		// the source and the date.
		String title = detail.getIntent().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString(Navigator.KEY_TITLE);
		assertTrue(texts(detail).containsAll(Arrays.asList(title, "四川教育考试院", "2024-06-19")));
		assertTrue(html(detail).contains("<p>四川会计资格报名开始，考生须在规定时间内完成网上报名和缴费。</p>"));

		// performIdentifierAction runs the menu action as a tap on that item would.
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_font_size, 0);
		AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
		// Choosing item 3 stores index 3 in WebViewHelper and loads that size's script into the
		// WebView, so it becomes the last loaded URL.
		sizes.getListView().performItemClick(null, 3, 3);
		assertEquals(3, WebViewHelper.getFontSizeIndex());
		assertEquals(WebViewHelper.getFontSizeScript(3), shadowOf(web(detail)).getLastLoadedUrl());
	}

	@Test
	public void favouriteAsksToLogInThenFlipsTheState() throws Exception {
		SimpleBackActivity detail = openItem(1, null);
		assertEquals("收藏", favouriteTitle(detail));
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_favorite, 0);
		// While logged out, favourite starts LoginActivity instead; no settle is needed here
		// because logIn waits 800 ms itself.
		LoginActivity login = nextActivity(detail, LoginActivity.class, 0);
		logIn(login, "13800000000", "123456");
		assertTrue(login.isFinishing());

		// After login the same action reaches the server; 800 ms lets its answer flip the menu
		// title.
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_favorite, 0);
		settle(800);
		assertEquals("已收藏", favouriteTitle(detail));
		assertEquals("收藏成功", toast());
	}

	@Test
	public void shareDialogCopiesTheLink() throws Exception {
		SimpleBackActivity detail = openItem(1, null);
		long id = detail.getIntent().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getLong(Navigator.KEY_ID);
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_share, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Share opens a ShareDialog that is showing and lists its targets, checked through the
		// visible texts of its window.
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("分享到", "微信好友", "复制链接")));

		dialog.findViewById(R.id.ly_share_copy_link).performClick();
		// Copy link closes the dialog and puts the link on the clipboard.
		assertFalse(dialog.isShowing());
		String link = clipboard();
		// The link is the server's page URL for the item's id from the navigation arguments.
		assertEquals("http://127.0.0.1:" + server.port() + "/api/page?id=" + id, link);
		String title = detail.getIntent().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString(Navigator.KEY_TITLE);
		// The "\\A" delimiter makes Scanner return the whole body as one token, which must hold
		// the item title as its h1.
		try (InputStream in = new URL(link).openStream()) {
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + title + "</h1>"));
		}
	}

	/**
	 * Native graphics mode lets decoded bitmaps keep real pixels, which the colour check below
	 * reads.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tappedImageOpensThePreviewWhichSavesItAndClosesOnTap() throws Exception {
		SimpleBackActivity detail = openItem(0, ITEM_WITH_LINKS);
		// The first img tag's src in the loaded HTML is the image the page would hand to the
		// preview.
		Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html(detail));
		assertTrue(img.find());
		String src = img.group(1);
		// What detail.js does on a tap of the page's first image.
		((ShareActionListener) shadowOf(web(detail)).getJavascriptInterface("android")).showImagePreview(0, src);
		ImagePagerActivity preview = nextActivity(detail, ImagePagerActivity.class, 300);
		// "1/1" is the preview's counter for a list of one image.
		assertTrue(texts(preview).contains("1/1"));
		ImageView image = (ImageView) preview.findViewById(R.id.image);
		// Polls up to 40 times at 100 ms, so about 4 s, until Glide sets a drawable.
		for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
			settle(100);
		}
		// the server's picture, a solid blue, decodes and shows in place of the progress wheel
		Bitmap shown = ((GlideBitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(Color.rgb(0x21, 0x82, 0xe7), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		// Once the image shows, the loading view is gone.
		assertEquals(View.GONE, preview.findViewById(R.id.loading).getVisibility());

		// iv_more opens a MenuDialog; menu1 is the entry that saves the image.
		preview.findViewById(R.id.iv_more).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu instanceof MenuDialog);
		menu.findViewById(R.id.menu1).performClick();
		// The saved file is exam.png in AppFileUtils' images folder; the next loop waits up to
		// about 4 s for it to appear.
		File file = AppFileUtils.getFile("images", "exam.png");
		for (int i = 0; i < 40 && !file.isFile(); i++) {
			settle(100);
		}
		try (InputStream in = new URL(src).openStream()) {
			// The saved bytes must equal the server's bytes exactly, so the file is the fetched
			// original, not a re-encoded bitmap.
			assertArrayEquals(readAll(in), Files.readAllBytes(file.toPath()));
		}
		assertEquals("图片已保存到 " + file.getAbsolutePath(), toast());

		// A tap on the image finishes the preview.
		preview.findViewById(R.id.image).performClick();
		assertTrue(preview.isFinishing());
	}

	@Test
	public void linksOfAPageOpenTheDetailAndTheBrowser() throws Exception {
		SimpleBackActivity detail = openItem(0, ITEM_WITH_LINKS);
		String html = html(detail);
		assertTrue(html.contains("href=\"demoapp://news/13\"") && html.contains("href=\"http://127.0.0.1/\""));
		WebView web = web(detail);

		// Returning true means the app handles the link itself: a demoapp link opens another
		// detail page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "demoapp://news/13"));
		SimpleBackActivity news = nextActivity(detail, SimpleBackActivity.class, 800);
		assertTrue(texts(news).contains("北京英语六级考试报名通知（2024年3月）"));

		// An http link starts a SimpleBackActivity with page 3 and the URL under
		// BrowserFragment.URL_KEY.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/"));
		Intent browser = shadowOf(detail).getNextStartedActivity();
		assertEquals(3, browser.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		assertEquals("http://127.0.0.1/", browser.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString(BrowserFragment.URL_KEY));
	}

	/** Starts the app, opens tab (0-based) and taps the row showing title (null: the first row), scrolling for more. */
	private SimpleBackActivity openItem(int tab, String title) throws Exception {
		// 1500 ms lets the first lists load from the server.
		main = startMainActivity(1500);
		// The latest dialog, if there is one, is dismissed before the tabs are used.
		Dialog upgrade = ShadowDialog.getLatestDialog();
		if (upgrade != null) {
			upgrade.dismiss();
		}
		((SmartTabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).performClick();
		settle(500);
		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		// getPage returns the fragment of that tab; its view holds the RecyclerView being
		// searched.
		RecyclerView list = (RecyclerView) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView()
				.findViewById(R.id.recyclerView);
		// Each round checks the rows now laid out, then scrolls to the last item and settles 500
		// ms so more rows can load; after five rounds the title counts as missing.
		for (int round = 0; round < 5; round++) {
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				// A null title matches the first laid-out row; texts(row) counts only visible
				// TextViews with text.
				if (title == null || texts(row).contains(title)) {
					row.performClick();
					// The tap on the row asks main to start the detail; 800 ms lets its content
					// load.
					return nextActivity(main, SimpleBackActivity.class, 800);
				}
			}
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			settle(500);
		}
		throw new AssertionError(title + " is not in tab " + tab);
	}

	private static WebView web(SimpleBackActivity detail) {
		return (WebView) detail.findViewById(R.id.webview);
	}

	private static String html(SimpleBackActivity detail) {
		// The data passed in the last loadDataWithBaseURL call is the page HTML.
		return shadowOf(web(detail)).getLastLoadDataWithBaseURL().data;
	}

	private static String favouriteTitle(SimpleBackActivity detail) {
		Menu menu = shadowOf(detail).getOptionsMenu();
		// The favourite item must be visible before its title is worth reading.
		assertTrue(menu.findItem(R.id.action_favorite).isVisible());
		return menu.findItem(R.id.action_favorite).getTitle().toString();
	}

	private String clipboard() {
		ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		// The first item of the primary clip holds the copied link.
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
