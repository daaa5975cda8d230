/*
 * Checks the finer rules behind the settings screens. Each toggle writes only its own key and the
 * code that reads it follows. The upgrade download reports rising progress and installs only a
 * whole package signed like the app. The log is deleted only after the server stores it. A
 * notification shadow records a snapshot of each posted view so the progress steps can be replayed
 * in order. Services are built and started by hand, and the TestApp server can be stopped or
 * replaced to make requests fail.
 */
package com.xb.test8.settings;

import static com.xb.test8.settings.SettingsJobsTest.click;
import static com.xb.test8.settings.SettingsJobsTest.drawer;
import static com.xb.test8.settings.SettingsJobsTest.packageAt;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.norvivel.core.AppFileUtils;
import com.norvivel.core.utils.LogUtils;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.service.AppUpgradeService;
import com.xb.test8.service.LogUploadService;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.Navigator;
import com.xiaomi.mipush.sdk.f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 8's rules: the toggles' keys, the download's progress and failure, the log's delete-on-success. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsRulesTest.RecordingNotifications.class)
public class SettingsRulesTest extends TestApp {

	/** Keeps a copy of the notification's view at each post, as the status bar would show it then. */
	@Implements(NotificationManager.class)
	public static class RecordingNotifications extends ShadowNotificationManager {
		/**
		 * Shared by the shadow and the tests. It is synchronized and copied before iteration
		 * below, since iterating a synchronized list is not synchronized by itself.
		 */
		static final List<RemoteViews> posted = Collections.synchronizedList(new ArrayList<RemoteViews>());

		@Implementation
		@Override
		protected void notify(String tag, int id, Notification notification) {
			// Cloning freezes the view as posted. Storing the reference would let later changes to
			// the same RemoteViews object rewrite earlier records.
			posted.add(notification.contentView.clone());
			super.notify(tag, id, notification);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The list is static, so without clearing it would carry posts from earlier tests into
		// this test's indexes.
		RecordingNotifications.posted.clear();
	}

	@Test
	public void eachToggleKeepsItsOwnKeyAndItsReaderFollowsIt() throws Exception {
		MainActivity main = startMainActivity(300);
		Activity settings = drawer(main, R.id.menu_item_setting);
		assertNotNull("pushes are registered at start", f.i(app));

		click(settings, R.id.rl_loading_img);
		// Turning image loading off leaves the other two keys unset or true when read with a
		// default of true, so each row writes only its own key.
		assertFalse(AppContext.getBoolean("KEY_LOAD_IMAGE", true));
		assertTrue(AppContext.getBoolean("KEY_DOUBLE_CLICK_EXIT", true));
		assertTrue(AppContext.getBoolean("KEY_NOTIFICATION", true));
		WebView web = new WebView(settings);
		Navigator.setupWebView(web);
		// A WebView set up after the change does not load images automatically, so the setting's
		// reader follows the stored key.
		assertFalse(web.getSettings().getLoadsImagesAutomatically());

		click(settings, R.id.rl_notification);
		assertFalse(AppContext.getBoolean("KEY_NOTIFICATION", true));
		assertNull("off unregisters", f.i(app));
		click(settings, R.id.rl_notification);
		assertTrue(AppContext.getBoolean("KEY_NOTIFICATION", false));
		assertNotNull("on registers again", f.i(app));

		click(settings, R.id.rl_double_click_exit);
		assertFalse(AppContext.getBoolean("KEY_DOUBLE_CLICK_EXIT", true));
		assertFalse(AppContext.getBoolean("KEY_LOAD_IMAGE", true));
		// Toasts are reset so that a null toast after back means the single back showed no toast
		// at all.
		ShadowToast.reset();
		back(main);
		assertTrue("with the setting off one back exits", main.isFinishing());
		assertNull(toast());
	}

	private ServiceController<AppUpgradeService> download(String file, String sig) {
		String url = "http://127.0.0.1:" + server.port() + "/api/file/" + file;
		// The archive info is registered for this exact URL, so the package found for the download
		// carries the signature sig.
		packageAt(url, sig);
		Intent intent = new Intent(app, AppUpgradeService.class).putExtra("downloadUrl", url);
		return Robolectric.buildService(AppUpgradeService.class, intent).create().startCommand(0, 1);
	}

	private static View shown(RemoteViews views) {
		Context context = RuntimeEnvironment.getApplication();
		// Applying the RemoteViews inflates a real view tree, so the recorded snapshots can be
		// read with findViewById.
		return views.apply(context, new FrameLayout(context));
	}

	@Test
	public void theDownloadShowsItsProgressStepsThenCompletes() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.putFile("big.apk", new byte[200 * 1024]);
		download("big.apk", "a1b2");
		settle(1500);

		List<String> steps = new ArrayList<>();
		int last = -1;
		// Iterates a copy, so a late post from the service cannot change the list mid-loop.
		for (RemoteViews views : new ArrayList<>(RecordingNotifications.posted)) {
			View v = shown(views);
			String text = ((TextView) v.findViewById(R.id.app_upgrade_progresstext)).getText().toString();
			steps.add(text);
			if (text.endsWith("%")) {
				int percent = Integer.parseInt(text.substring(0, text.length() - 1));
				assertEquals(percent, ((ProgressBar) v.findViewById(R.id.app_upgrade_progressbar)).getProgress());
				// Each percentage text must equal the bar's value and rise strictly. last starts
				// at -1 so the first step, 0%, passes as 0 > -1.
				assertTrue(steps.toString(), percent > last);
				last = percent;
			} else {
				// Any step without a percent, such as the final one, must hide the whole progress
				// block.
				assertEquals(View.GONE, v.findViewById(R.id.app_upgrade_progressblock).getVisibility());
			}
		}
		assertEquals("0%", steps.get(0));
		assertTrue(steps.toString(), steps.size() >= 4);
		assertEquals("下载完成。", steps.get(steps.size() - 1));
		// done: the notification is gone and the installer is asked
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
	}

	@Test
	public void aFailedOrForeignDownloadIsNotInstalled() throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ServiceController<AppUpgradeService> service = download("missing.apk", "a1b2");
		settle(1000);
		// A missing file still posts a first notification at 0% before failing with a toast. The
		// notification is then removed.
		assertEquals("0%", ((TextView) shown(RecordingNotifications.posted.get(0))
				.findViewById(R.id.app_upgrade_progresstext)).getText().toString());
		assertEquals("新版本下载失败", toast());
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertNull("no install", shadowOf(app).getNextStartedActivity());
		// On failure the service stops itself rather than waiting for another command.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());

		// a whole download signed otherwise: no toast (so no failure) and no install
		ShadowToast.reset();
		// The whole file is served, but signed c3d4 while the app is signed a1b2. So the download
		// ends without a failure toast and no installer is started.
		download("test8-2.0.apk", "c3d4");
		settle(1000);
		assertNull(toast());
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aStickyRestartWithNoIntentStopsTheService() {
		ServiceController<AppUpgradeService> service = Robolectric.buildService(AppUpgradeService.class).create();
		// the system restarts the service, killed with its process, with no intent
		service.get().onStartCommand(null, 0, 2);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	private void uploadLog() throws InterruptedException {
		ServiceController<LogUploadService> service = Robolectric
				.buildService(LogUploadService.class, new Intent(app, LogUploadService.class)).create().startCommand(0, 1);
		settle(800);
		// Every upload run, whatever its outcome, must end with the service stopping itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void theLogIsDeletedOnlyWhenTheServerStoredIt() throws Exception {
		LogUtils.log("line one");
		// an unreachable server keeps the log
		server.stop();
		uploadLog();
		assertTrue(AppFileUtils.getFile(LogUtils.LOG_FILE).exists());

		// The stopped server is replaced with a fresh one assigned to the inherited field, so the
		// next upload reaches it.
		server = startServer();
		uploadLog();
		assertEquals(1, server.logs().size());
		assertTrue(server.logs().get(0).getString("content").contains("line one"));
		assertFalse(AppFileUtils.getFile(LogUtils.LOG_FILE).exists());
		// nothing left: nothing is sent
		uploadLog();
		assertEquals(1, server.logs().size());
	}
}
