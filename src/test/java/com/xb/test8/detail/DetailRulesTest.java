/*
 * Drives the navigator, the JavaScript object that Navigator.addWebScript puts on a WebView, the
 * share dialog and the detail page from a bare host activity, and reads each result back through
 * Robolectric shadows. Started intents are taken one at a time from the host's queue with next(),
 * so each call that starts an activity is followed by one read, and a null read means nothing was
 * started. The clipboard, toasts and the latest shown dialog are shared state that later checks
 * read after earlier clicks. The error-path tests stop the server inherited from TestApp before
 * opening the detail, so its load fails.
 */
package com.xb.test8.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.bean.User;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.service.listener.ShareActionListener;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.SimpleBackActivity;
import com.xb.test8.ui.login.LoginActivity;
import com.xb.test8.ui.search.viewpager.SearchResultViewPagerFragment;
import com.xb.test8.widget.dialog.ShareDialog;
import com.xb.test8.widget.previewImages.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Link routing, the page's android object, the share rules and the detail's error paths. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest extends TestApp {

	/**
	 * Plain activity used as the context and caller for every navigation; Robolectric records what
	 * it starts, so next() can read it back.
	 */
	private Activity host;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so it can show dialogs and
		// start activities in every test.
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void eachLinkTypeLeadsToItsScreen() {
		Navigator.openUrl(host, "demoapp://login");
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

		// The keyword arrives percent-encoded; the assertions below show the navigator hands the
		// search page the decoded text in its args bundle.
		Navigator.openUrl(host, "demoapp://keyword/%E8%8B%B1%E8%AF%AD");
		Intent search = next();
		assertEquals(14, search.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		assertEquals("英语", search.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString(SearchResultViewPagerFragment.KEY_KEY));

		Navigator.openUrl(host, "demoapp://post/7");
		assertDetail(7, next());

		// A link to a .doc file is not routed inside the app but handed to the system as
		// ACTION_VIEW with the link unchanged; a mail link goes out the same way.
		Navigator.openUrl(host, "http://127.0.0.1/api/file/exam-guide.doc");
		assertView("http://127.0.0.1/api/file/exam-guide.doc", next());

		Navigator.openUrl(host, "mailto:demo@example.com");
		assertView("mailto:demo@example.com", next());

		// A news link whose id is not a number parses to null (see URLsUtilsTest), so openUrl
		// starts nothing and next() returns null.
		Navigator.openUrl(host, "demoapp://news/abc");
		assertNull(next());
	}

	@Test
	public void pageObjectDownloadsOpensDetailsAndPreviewsSetsTheResultAndShares() throws Exception {
		WebView web = new WebView(host);
		Navigator.addWebScript(host, web);
		// The object is fetched under the name the page script uses, "android", and cast to
		// ShareActionListener so its methods can be called as the page would call them.
		ShareActionListener page = (ShareActionListener) shadowOf(web).getJavascriptInterface("android");

		page.download("http://127.0.0.1/report.pdf");
		assertView("http://127.0.0.1/report.pdf", next());
		page.openDetail("13");
		assertDetail(13, next());
		// openDetail takes either a bare id or a full link; both land on a detail page carrying
		// that id.
		page.openDetail("demoapp://news/12");
		assertDetail(12, next());
		// setResult starts nothing; it sets RESULT_OK on the host with the action in the result
		// intent's "action" extra.
		page.setResult("news", "13", "favorite");
		assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
		assertEquals("favorite", shadowOf(host).getResultIntent().getStringExtra("action"));

		// Index 1 of a two-image comma-separated list opens the preview on the second image, which
		// the counter shows as 2/2.
		page.showImagePreview(1, "http://127.0.0.1/a.png,http://127.0.0.1/b.png");
		ImagePagerActivity preview = nextActivity(host, ImagePagerActivity.class, 0);
		assertTrue(texts(preview).contains("2/2"));
		preview.findViewById(R.id.iv_more).performClick();
		// The menu item clicked here copies the image being shown, so the clipboard ends up
		// holding the second link.
		ShadowDialog.getLatestDialog().findViewById(R.id.menu3).performClick();
		assertEquals("http://127.0.0.1/b.png", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

		page.showShareDialog("标题", "http://127.0.0.1/a.png", "摘要", "http://127.0.0.1/page?id=1");
		// The looper is idled so that any work showShareDialog queued on the main thread has run
		// before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		// Copy link puts the fourth argument, the page link, on the clipboard.
		dialog.findViewById(R.id.ly_share_copy_link).performClick();
		assertEquals("http://127.0.0.1/page?id=1", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void shareWaitsForTitleAndLink() {
		// A null link leaves the share content incomplete: copy shows the loading toast, keeps the
		// dialog open and writes nothing to the clipboard.
		ShareDialog dialog = shareDialog("标题", null);
		dialog.findViewById(R.id.ly_share_copy_link).performClick();
		assertEquals("内容加载中，请稍候...", toast());
		assertTrue(dialog.isShowing());
		assertFalse(clipboard().hasPrimaryClip());
	}

	@Test
	public void shareRowsFollowTheInstalledApps() {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// One package is registered with the shadow package manager before any dialog is built.
		shadowOf(host.getPackageManager()).installPackage(weixin);

		// This row starts an intent whose text contains the link, and a success toast follows.
		shareDialog("标题", "http://127.0.0.1/page?id=1").findViewById(R.id.ly_share_weichat).performClick();
		assertTrue(text(next()).contains("http://127.0.0.1/page?id=1"));
		assertEquals("分享成功啦", toast());

		ShareDialog qq = shareDialog("标题", "http://127.0.0.1/page?id=1");
		// This row starts nothing and closes its dialog.
		qq.findViewById(R.id.ly_share_qq_zone).performClick();
		assertNull(next());
		assertFalse(qq.isShowing());

		shareDialog("标题", "http://127.0.0.1/page?id=1").findViewById(R.id.ly_share_sina_weibo).performClick();
		assertTrue(text(next()).contains("http://127.0.0.1/page?id=1"));

		// The more row wraps a send intent in a chooser; text() looks inside it and finds the
		// summary and the link joined by one space, the summary being the fixed text that
		// shareDialog passes.
		shareDialog("标题", "http://127.0.0.1/page?id=1").findViewById(R.id.ly_share_more_option).performClick();
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("摘要 http://127.0.0.1/page?id=1", text(chooser));
	}

	@Test
	public void detailThatCannotLoadShowsTheErrorAndDoesNotShare() throws Exception {
		// Stopping the server first makes the detail's content load fail.
		server.stop();
		SimpleBackActivity detail = openDetail(24);
		assertTrue(texts(detail).contains("网络异常，点击重新加载"));
		// The favourite item stays hidden while the content has not loaded.
		assertFalse(shadowOf(detail).getOptionsMenu().findItem(R.id.action_favorite).isVisible());
		// Share from the menu then only toasts, and no share dialog is shown.
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_share, 0);
		assertEquals("内容加载失败...", toast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
	}

	@Test
	public void refusedOrFailedFavouriteKeepsTheState() throws Exception {
		// The app holds a user the server has no session for.
		AppContext.getInstance().saveUserInfo(JSON.parseObject("{\"id\":1,\"username\":\"13800000000\"}", User.class));
		SimpleBackActivity detail = openDetail(24);
		// The server refuses the favourite, so the toast asks for login and the item keeps its
		// unfavoured title.
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_favorite, 0);
		settle(800);
		assertEquals("请先登录", toast());
		assertEquals("收藏", shadowOf(detail).getOptionsMenu().findItem(R.id.action_favorite).getTitle().toString());

		// With the server down the request fails outright; the title still does not change and no
		// dialog is left showing.
		server.stop();
		shadowOf(detail).getOptionsMenu().performIdentifierAction(R.id.action_favorite, 0);
		settle(800);
		assertEquals("收藏失败了", toast());
		assertEquals("收藏", shadowOf(detail).getOptionsMenu().findItem(R.id.action_favorite).getTitle().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Starts the detail through the navigator with only an id and returns the SimpleBackActivity
	 * the host launched.
	 */
	private SimpleBackActivity openDetail(long id) throws Exception {
		Navigator.openDetail(host, id, null, null);
		return nextActivity(host, SimpleBackActivity.class, 800);
	}

	/**
	 * Every dialog gets the same summary and no image, so tests vary only the title and the link.
	 */
	private ShareDialog shareDialog(String title, String link) {
		ShareDialog dialog = new ShareDialog(host);
		dialog.setShareContentWithImage(title, "摘要", null, link);
		dialog.show();
		return dialog;
	}

	/**
	 * Pops the host's next started intent; each call consumes one, and null means none is left.
	 */
	private Intent next() {
		return shadowOf(host).getNextStartedActivity();
	}

	/**
	 * Share intents may be wrapped in a chooser, so the text is read from the wrapped EXTRA_INTENT
	 * when there is one, else from the intent itself.
	 */
	private static String text(Intent intent) {
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		return (inner != null ? inner : intent).getStringExtra(Intent.EXTRA_TEXT);
	}

	/**
	 * Detail intents carry page 9 and the id as a long under Navigator.KEY_ID in the args bundle.
	 */
	private static void assertDetail(long id, Intent intent) {
		assertEquals(9, intent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
		assertEquals(id, intent.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getLong(Navigator.KEY_ID));
	}

	/**
	 * Links the app does not route itself leave as ACTION_VIEW with the exact link as their data.
	 */
	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private ClipboardManager clipboard() {
		return (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
	}
}
