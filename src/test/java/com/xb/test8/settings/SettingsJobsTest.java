/*
 * Runs each settings-drawer job as a user would, on the TestApp base with its local test server.
 * Each test starts the main activity, opens a screen from the drawer and checks preferences,
 * toasts, dialogs, recorded intents and what the server received. Robolectric records started
 * activities and services instead of running them. So screens are reached by following the intent
 * the clicking activity asked for, and services by building them from their recorded intent.
 * SettingsRulesTest imports the static helpers too, so changing their waits or lookups affects
 * both classes.
 */
package com.xb.test8.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norvivel.core.utils.CacheUtils;
import com.norvivel.core.utils.LogUtils;
import com.sunshine.retrofit.callback.HttpCallback;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.service.ApiClient;
import com.xb.test8.service.AppUpgradeService;
import com.xb.test8.service.LogUploadService;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

/** Issue 8, one test a job: settings, about, browser, feedback, favourites, upgrade, log upload, double back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends TestApp {

	/**
	 * JUnit builds a new instance for each test, so this field is never shared between tests.
	 */
	private MainActivity main;

	// ---- driving the app as a user

	/** Builds and shows the activity that from last asked for. */
	@SuppressWarnings("unchecked")
	static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent it returns. The same start cannot be followed
		// twice, and a click that started nothing fails here.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was opened", next);
		// The activity class is loaded by the intent's component name, so only explicit intents
		// can be followed.
		return startActivity(next, (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), 300);
	}

	/** The last request to start the service clz. */
	static Intent startedService(Class<?> clz) {
		Intent found = null;
		// Drains every recorded service start and keeps the last one for clz. Starts of other
		// services are discarded, and a later call sees only newer starts.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (clz.getName().equals(i.getComponent().getClassName())) found = i;
		}
		assertNotNull(clz + " was not started", found);
		return found;
	}

	/** Makes the file downloaded from url read as package com.xb.test8 signed with sig; the app is signed "a1b2". */
	static void packageAt(String url, String sig) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The installed package's signatures are replaced so both sides of a signature comparison
		// are known. A sig of a1b2 matches the app; any other value does not.
		shadowOf(pm).getInternalMutablePackageInfo("com.xb.test8").signatures = new Signature[]{new Signature("a1b2")};
		PackageInfo info = new PackageInfo();
		info.packageName = "com.xb.test8";
		info.signatures = new Signature[]{new Signature(sig)};
		File dir = new File(CacheUtils.getCachePath(RuntimeEnvironment.getApplication()), "upgrade");
		shadowOf(pm).setPackageArchiveInfo(new File(dir, URLEncoder.encode(url)).getPath(), info);
	}

	/** Taps a drawer item of the main screen and shows what it opens. */
	static Activity drawer(MainActivity main, int item) throws Exception {
		main.findViewById(item).performClick();
		settle(400);
		return follow(main);
	}

	static void click(Activity a, int id) throws InterruptedException {
		a.findViewById(id).performClick();
		settle(100);
	}

	/** Taps the button labelled text of the dialog on top. */
	static void tapDialog(String text) throws InterruptedException {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		textView(d.getWindow().getDecorView(), text).performClick();
		settle(100);
	}

	/** Opens favourites logged out, which leads to the login screen, and logs in there. */
	static void loginThroughFavourites(MainActivity main) throws Exception {
		Activity favPage = drawer(main, R.id.menu_item_fav);
		// Favourites needs a login, so the page finishes at once after asking for the login
		// screen. That request is followed from the finished page, not from main.
		assertTrue(favPage.isFinishing());
		Activity login = follow(favPage);
		assertEquals("com.xb.test8.ui.login.LoginActivity", login.getClass().getName());
		logIn(login, "13800000000", "123456");
		assertTrue(AppContext.getInstance().isLogin());
	}

	/** Sends a request through the app's ApiClient and gives its answer (or error). */
	static String answer(java.util.function.Consumer<HttpCallback> request) throws InterruptedException {
		final String[] out = new String[1];
		request.accept(new HttpCallback() {
			@Override
			public void onSuccess(String body) {
				out[0] = body;
			}

			@Override
			public void onError(String message) {
				out[0] = message;
			}
		});
		// Nothing waits on the callback itself: the request gets 400 ms, and if neither method has
		// run by then, null is returned.
		settle(400);
		return out[0];
	}

	// ---- job 9: settings

	@Test
	public void settingsToggledOffAreKeptWhenTheScreenStartsAgain() throws Exception {
		String[] keys = {"KEY_LOAD_IMAGE", "KEY_DOUBLE_CLICK_EXIT", "KEY_NOTIFICATION"};
		int[] rows = {R.id.rl_loading_img, R.id.rl_double_click_exit, R.id.rl_notification};
		int[] toggles = {R.id.tb_loading_img, R.id.tb_double_click_exit, R.id.tb_notification};
		main = startMainActivity(300);
		Activity settings = drawer(main, R.id.menu_item_setting);
		for (int row : rows) click(settings, row);
		settings.finish();

		Activity again = drawer(main, R.id.menu_item_setting);
		for (int i = 0; i < keys.length; i++) {
			// Read with a default of true, false can only come from a stored value. This proves
			// each off state was written and survived the screen starting again.
			assertFalse(keys[i], AppContext.getBoolean(keys[i], true));
			// the toggle starts off: one more tap turns it on again
			click(again, toggles[i]);
			// Now the default is false, so true proves the tap wrote the key again.
			assertTrue(keys[i], AppContext.getBoolean(keys[i], false));
		}
	}

	@Test
	public void clearingTheCacheAsksThenEmptiesItAndShowsZero() throws Exception {
		main = startMainActivity(300);
		// 4096 bytes put 4 KB in the cache from this file alone, so the shown size cannot be 0KB
		// before clearing.
		File cached = new File(main.getCacheDir(), "page.bin");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[4096]);
		}
		Activity settings = drawer(main, R.id.menu_item_setting);
		TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
		assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
		assertNotEquals("0KB", size.getText().toString());

		click(settings, R.id.rl_clean_cache);
		assertNotNull(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否清空缓存?"));
		tapDialog("确定");
		// The same TextView is read again, so the screen must update its label in place once the
		// dialog is confirmed.
		assertEquals("0KB", size.getText().toString());
		assertFalse(cached.exists());
	}

	@Test
	public void checkingForUpdatesWithNoneNewerSaysSo() throws Exception {
		server.setVersion(1, "1.0");
		main = startMainActivity(300);
		settle(1500); // the start's silent check says nothing
		// A null toast means nothing was shown before the manual check, so the toast below comes
		// from that check alone.
		assertNull(toast());
		Activity settings = drawer(main, R.id.menu_item_setting);
		click(settings, R.id.rl_checkupdate);
		settle(800);
		assertEquals("已经是最新版本了", toast());
	}

	@Test
	public void aNewerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = startMainActivity(300);
		Activity settings = drawer(main, R.id.menu_item_setting);
		click(settings, R.id.rl_checkupdate);
		settle(800);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(textView(dialog.getWindow().getDecorView(), "发现新版本 2.0\n修复已知问题，提升稳定性"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);

		// The positive button only records a service start. The intent is replayed into a service
		// built by hand, after its download URL is signed like the app.
		Intent start = startedService(AppUpgradeService.class);
		packageAt(start.getStringExtra("downloadUrl"), "a1b2");
		Robolectric.buildService(AppUpgradeService.class, start).create().startCommand(0, 1);
		settle(1500);

		// The installer is asked with VIEW on the downloaded file and the package-archive MIME
		// type. The file sits in the upgrade folder that packageAt registered.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("upgrade", apk.getParentFile().getName());
		assertEquals("test8 upgrade package 2.0 (stand-in file)", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		assertEquals("新版本下载完成", toast());
	}

	@Test
	public void loggingOutFromSettingsEndsTheSession() throws Exception {
		main = startMainActivity(300);
		loginThroughFavourites(main);
		Activity settings = drawer(main, R.id.menu_item_setting);
		click(settings, R.id.rl_logout);
		settle(400);
		assertEquals("已退出登录", toast());
		assertTrue(settings.isFinishing());
		assertFalse(AppContext.getInstance().isLogin());
		assertEquals(main.getString(R.string.account_login_prompt), text(main, R.id.tv_name));
		// the server's session has ended as well: favourites now need a login
		String favs = answer(cb -> ApiClient.fetchFavoriteList(1, "", cb));
		// A 401 in the raw answer's ret field means the server no longer accepts the old session.
		assertTrue(favs, favs.contains("\"ret\":401"));
	}

	// ---- job 10: about

	@Test
	public void aboutShowsTheVersionAndTheDescription() throws Exception {
		main = startMainActivity(300);
		Activity about = drawer(main, R.id.menu_item_about);
		assertTrue(texts(about).contains("v 1.0"));
		WebView web = (WebView) about.findViewById(R.id.webview);
		assertEquals("file:///android_asset/description.html", shadowOf(web).getLastLoadedUrl());
		// AssetManager.open throws when the asset is absent, so reaching the assert means the
		// page's file ships in the assets.
		assertNotNull(about.getAssets().open("description.html"));
	}

	// ---- job 11: browser

	@Test
	public void theBrowserButtonsDoubleTapAndBackWork() throws Exception {
		main = startMainActivity(300);
		String url = "http://127.0.0.1:" + server.port() + "/api/page?id=1";
		Navigator.openUrl(main, url);
		Activity browser = follow(main);
		WebView web = (WebView) browser.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(url, shadow.getLastLoadedUrl());
		// the page loads and a link in it is followed (Robolectric's WebView loads nothing itself)
		String link = "http://127.0.0.1:" + server.port() + "/api/page?id=2";
		// History is filled by hand, first page then link, so back and forward have real entries
		// to move between.
		shadow.pushEntryToHistory(url);
		shadow.pushEntryToHistory(link);
		shadow.getWebViewClient().onPageFinished(web, link);
		// the page asks for the location: it is not granted without the user
		final Boolean[] granted = new Boolean[1];
		shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt(link, (origin, allow, retain) -> granted[0] = allow);
		assertEquals(Boolean.FALSE, granted[0]);

		click(browser, R.id.browser_back);
		// After back, getUrl reads the history's current entry. Forward returns to the link, and
		// refresh reloads the link, not the first page.
		assertEquals(url, web.getUrl());
		click(browser, R.id.browser_forward);
		assertEquals(link, web.getUrl());
		click(browser, R.id.browser_refresh);
		assertEquals(link, shadow.getLastLoadedUrl());
		click(browser, R.id.browser_system_browser);
		Intent system = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, system.getAction());
		assertEquals(link, system.getDataString());

		View bar = browser.findViewById(R.id.browser_bottom);
		doubleTap(web);
		assertEquals(View.GONE, bar.getVisibility());
		doubleTap(web);
		assertEquals(View.VISIBLE, bar.getVisibility());

		// back goes back in the page first, then leaves
		browser.onBackPressed();
		assertEquals(url, web.getUrl());
		assertFalse(browser.isFinishing());
		browser.onBackPressed();
		assertTrue(browser.isFinishing());
	}

	/**
	 * Sends two down-up pairs at one point, 150 ms apart, with each up 30 ms after its down. That
	 * is well inside the platform's 300 ms double-tap timeout; it then settles for a second.
	 */
	static void doubleTap(View view) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		for (long at : new long[]{t, t + 150}) {
			view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 50, 50, 0));
		}
		settle(1000);
	}

	// ---- job 12: feedback

	@Test
	public void feedbackIsRefusedWhenEmptyAndSentWithItsContact() throws Exception {
		main = startMainActivity(300);
		Activity feedback = drawer(main, R.id.menu_item_feedback);
		// An empty submit is refused locally: a toast appears and no request reaches the server.
		click(feedback, R.id.btn_feedback_submit);
		assertEquals("请填写反馈内容", toast());
		assertTrue(server.feedbacks().isEmpty());

		((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("列表加载慢");
		((EditText) feedback.findViewById(R.id.et_feedback_contact)).setText("qq 10001");
		click(feedback, R.id.btn_feedback_submit);
		settle(800);
		assertEquals(1, server.feedbacks().size());
		assertEquals("列表加载慢", server.feedbacks().get(0).getString("content"));
		assertEquals("qq 10001", server.feedbacks().get(0).getString("contact"));
		assertEquals("感谢您的反馈", toast());
		assertTrue(feedback.isFinishing());
	}

	// ---- job 13: favourites

	@Test
	public void favouritesShowInTheirTabAndOneIsRemoved() throws Exception {
		main = startMainActivity(300);
		loginThroughFavourites(main);
		String type = main.getResources().getStringArray(R.array.test8_list_viewpager)[0];
		// Items are fetched straight from the API, page 1 of the first tab's type, so their ids
		// and titles are what the favourites screen must show.
		JSONArray items = JSON.parseObject(answer(cb -> ApiClient.fetchTestList(type, 1, cb))).getJSONArray("result");
		long firstId = items.getJSONObject(0).getLongValue("id");
		answer(cb -> ApiClient.addFavorite(firstId, type, cb));
		answer(cb -> ApiClient.addFavorite(items.getJSONObject(1).getLongValue("id"), type, cb));

		Activity fav = drawer(main, R.id.menu_item_fav);
		settle(800);
		List<String> shown = texts(fav);
		String first = items.getJSONObject(0).getString("title"), second = items.getJSONObject(1).getString("title");
		assertTrue(shown.toString(), shown.contains(first) && shown.contains(second));

		RecyclerView list = shownList(fav);
		// A long press asks to remove that row; after confirming, only the second title
		// disappears.
		row(list, second).performLongClick();
		settle(100);
		tapDialog("确定");
		settle(800);
		assertEquals("已取消收藏", toast());
		shown = texts(fav);
		assertTrue(shown.contains(first));
		assertFalse(shown.contains(second));

		// a tap opens the detail
		row(list, first).performClick();
		Intent detail = shadowOf(fav).getNextStartedActivity();
		assertEquals(firstId, detail.getBundleExtra("BUNDLE_KEY_ARGS").getLong(Navigator.KEY_ID));
	}

	/** The row of list that shows text. */
	static View row(RecyclerView list, String text) {
		View row = textView(list, text);
		while (row.getParent() != list) row = (View) row.getParent();
		return row;
	}

	/** The list of the favourites tab on screen (the first tab). */
	static RecyclerView shownList(Activity fav) {
		ViewPager pager = (ViewPager) fav.findViewById(R.id.view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
			if (list != null && list.getChildCount() > 1) return list;
		}
		throw new AssertionError("no list with rows");
	}

	// ---- job 21: log upload

	@Test
	public void theLogIsSentAtStartAndDeleted() throws Exception {
		// The marker is logged before the recorded start intent is replayed, so the upload must
		// carry it.
		LogUtils.log("marker line 42");
		// the application asked for the upload service as it started
		Intent start = startedService(LogUploadService.class);
		Robolectric.buildService(LogUploadService.class, start).create().startCommand(0, 1);
		settle(800);
		assertEquals(1, server.logs().size());
		assertTrue(server.logs().get(0).getString("content").contains("marker line 42"));
		assertFalse(com.norvivel.core.AppFileUtils.getFile(LogUtils.LOG_FILE).exists());
	}

}
