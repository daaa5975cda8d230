/*
 * Walks the messages screens from MainActivity as a user would: the drawer opens the type list, a
 * type row opens that type's messages, and a message row opens NotificationDetailActivity, whose
 * page is read back from its WebView. Pushes are sent as broadcasts with the push receiver's
 * actions and extras, and their effects are read from the application's started-activity queue or
 * the drawer's red dot. Several tests stop the server from TestApp to reach the error paths and
 * restart it on the same port before retrying. Read marks and cached pages outlive a list, so
 * tests check exactly which rows change after each step.
 */
package com.xb.test8.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.xb.test8.R;
import com.xb.test8.TestApp;
import com.xb.test8.service.ApiClient;
import com.sunshine.retrofit.callback.HttpCallback;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.SimpleBackActivity;
import com.xb.test8.ui.message.NotificationDetailActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

import server.ApiServer;

/** Jobs 14 (messages: types, a type's messages, a message) and 22 (push), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends TestApp {

	// ---- helpers: drive the app as a user would

	/** The drawer's "messages": the type list. */
	private SimpleBackActivity openTypes(MainActivity main) throws Exception {
		return openPage(main, R.id.menu_item_message);
	}

	private static RecyclerView list(Activity a) {
		return (RecyclerView) a.findViewById(R.id.recyclerView);
	}

	private static View row(Activity a, int position) {
		RecyclerView rv = list(a);
		// A RecyclerView has no size in a Robolectric test until it is measured and laid out, so
		// each call forces a 480 by 2000 layout; only then are holders bound and
		// findViewHolderForAdapterPosition can return one. A position that was not laid out gives
		// null and fails here.
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 2000);
		return rv.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	private static boolean unread(View row) {
		// Unread shows two ways at once, a visible new dot and a title in day_textColor.
		boolean dot = row.findViewById(R.id.iv_new).getVisibility() == View.VISIBLE;
		int colour = ((TextView) row.findViewById(R.id.tv_title)).getCurrentTextColor();
		// Both signs must agree, so a row showing only one of them fails; the dot's state is then
		// the answer.
		assertEquals(dot, colour == row.getResources().getColor(R.color.day_textColor));
		return dot;
	}

	/** Taps "确定" of the dialog on top and lets its request answer. */
	private static void confirm() throws InterruptedException {
		// The button is found by its text anywhere in the dialog's view tree, so no view id is
		// needed.
		textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		settle(500);
	}

	/** The page the message's WebView was given. */
	private static String html(NotificationDetailActivity detail) {
		// getLastLoadDataWithBaseURL is null when the WebView was never given data, so this throws
		// for a page that failed to load.
		return shadowOf((WebView) detail.findViewById(R.id.notification_webview)).getLastLoadDataWithBaseURL().data;
	}

	private static SwipeRefreshLayout.OnRefreshListener page(SimpleBackActivity a) {
		// The list fragment sits under the tag "simple_back_page" and is cast to its refresh
		// listener, so tests call onRefresh directly instead of swiping.
		return (SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentByTag("simple_back_page");
	}

	/** The system type's messages (first row of the type list). */
	private SimpleBackActivity openSystemMessages() throws Exception {
		SimpleBackActivity types = openTypes(startMainActivity(300));
		row(types, 0).performClick();
		return nextActivity(types, SimpleBackActivity.class, 500);
	}

	private static void push(String action, Bundle extra) {
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast is limited to the app's own package and always carries a title and
		// content.
		Intent intent = new Intent(action).setPackage(app.getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_TITLE, "推送").putExtra(PushMessageReceiver.EXTRA_CONTENT, "内容");
		// Extras go under EXTRA_EXTRA only when given, so null sends a push with neither an id nor
		// a link.
		if (extra != null) {
			intent.putExtra(PushMessageReceiver.EXTRA_EXTRA, extra);
		}
		app.sendBroadcast(intent);
	}

	private static Bundle extras(String... kv) {
		Bundle b = new Bundle();
		// Arguments are read in pairs, key then value; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
		return b;
	}

	// ---- one test a job

	@Test
	public void drawerMessagesShowsSystemTypeAndSavedSearchWithLatestTitles() throws Exception {
		SimpleBackActivity types = openTypes(startMainActivity(300));
		// The list holds exactly two types, the system one first with msg_system and the saved
		// search second with msg_custom1; texts() gathers every shown string so names, latest
		// titles and dates are checked together.
		assertEquals("我的通知", types.getSupportActionBar().getTitle());
		List<String> shown = texts(list(types));
		assertEquals(2, list(types).getAdapter().getItemCount());
		assertTrue(shown.toString(), shown.containsAll(List.of("系统消息", "系统维护通知", "2024-06-01",
				"北京 英语四级", "2024年3月北京英语四级考试安排公布", "英语")));
		assertEquals(R.drawable.msg_system, shadowOf(row(types, 0).findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.msg_custom1, shadowOf(row(types, 1).findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aTypeOpensItsMessagesAllUnread() throws Exception {
		SimpleBackActivity types = openTypes(startMainActivity(300));
		row(types, 1).performClick();
		SimpleBackActivity msgs = nextActivity(types, SimpleBackActivity.class, 500);
		// The first two texts shown in the row are compared.
		assertEquals(List.of("2024年3月北京英语四级考试安排公布", "英语四级"), texts(row(msgs, 0)).subList(0, 2));
		assertTrue(unread(row(msgs, 0)));

		msgs = openSystemMessages();
		assertEquals(List.of("系统维护通知", "2024年考试日历发布", "欢迎使用考情助手"),
				List.of(title(row(msgs, 0)), title(row(msgs, 1)), title(row(msgs, 2))));
		// Every system message starts unread.
		for (int i = 0; i < 3; i++) assertTrue(unread(row(msgs, i)));
	}

	@Test
	public void openingAMessageShowsItAndBackLeavesTheRowRead() throws Exception {
		SimpleBackActivity msgs = openSystemMessages();
		row(msgs, 1).performClick();
		NotificationDetailActivity detail = nextActivity(msgs, NotificationDetailActivity.class, 500);
		WebView web = (WebView) detail.findViewById(R.id.notification_webview);
		String html = html(detail);
		assertTrue(html, html.contains("<div class='title'>2024年考试日历发布</div>"));
		assertTrue(html, html.contains("<p>2024年各类考试日历已经发布，详见附件。</p>"));
		assertTrue(html, html.contains("file:///android_asset/common/common.css") && html.contains("file:///android_asset/common/detail.js"));
		// The page turns the file link into a call on the android object's download.
		assertTrue(html, html.contains("javascript:android.download('"));

		// the file link: the page's android.download opens the file
		Object android = shadowOf(web).getJavascriptInterface("android");
		// The method is found by name on the object's runtime class; setAccessible lets invoke
		// reach a public method even if that class is not public.
		Method download = android.getClass().getMethod("download", String.class);
		download.setAccessible(true);
		// The file link points at the running server's own port.
		String file = "http://127.0.0.1:" + server.port() + "/api/file/exam-guide.doc";
		download.invoke(android, file);
		Intent view = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file, view.getDataString());

		// Back ends the detail with RESULT_OK; the list then shows row 1 read while rows 0 and 2
		// stay unread, so only the opened message is marked.
		detail.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());
		assertFalse(unread(row(msgs, 1)));
		assertTrue(unread(row(msgs, 0)));
		assertTrue(unread(row(msgs, 2)));
	}

	@Test
	public void longPressAsksThenDeletesTheTypeGoneAfterRefresh() throws Exception {
		SimpleBackActivity types = openTypes(startMainActivity(300));
		// performLongClick returns true only when a long-click listener handled the press.
		assertTrue(row(types, 1).performLongClick());
		List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog.toString(), dialog.contains("确认删除?"));
		confirm();
		assertEquals("删除成功", toast());

		// The deleted row stays on screen until a refresh reloads the types, after which only one
		// is left.
		page(types).onRefresh();
		settle(500);
		assertEquals(1, list(types).getAdapter().getItemCount());
		assertFalse(texts(list(types)).contains("北京 英语四级"));
	}

	@Test
	public void aClickedPushOpensItsMessage() throws Exception {
		startMainActivity(300);
		// A clicked push with mid 3 in the system group starts an activity from the application
		// context, which needs FLAG_ACTIVITY_NEW_TASK.
		push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, extras("mid", "3", "mgroup", "system"));
		settle(100);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The recorded intent is not launched by itself, so it is started here to check the page
		// it loads.
		NotificationDetailActivity detail = startActivity(opened, NotificationDetailActivity.class, 500);
		String html = html(detail);
		assertTrue(html, html.contains("系统维护通知"));
	}

	@Test
	public void anArrivedPushShowsTheRedDotUntilMessagesAreOpened() throws Exception {
		MainActivity main = startMainActivity(300);
		View dot = main.findViewById(R.id.notify_dot);
		// The red dot is hidden at start, shown once a push arrives, and set to GONE again as soon
		// as the type list opens.
		assertNotEquals(View.VISIBLE, dot.getVisibility());
		push(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, extras("mid", "3"));
		settle(100);
		assertEquals(View.VISIBLE, dot.getVisibility());
		openTypes(main);
		assertEquals(View.GONE, dot.getVisibility());
	}

	// ---- rules the jobs rest on

	@Test
	public void readMarksOutliveTheListAndTouchOnlyTheOpenedMessage() throws Exception {
		SimpleBackActivity msgs = openSystemMessages();
		// Opening message 2 marks it read; finishing the list drops it, so the next list is built
		// from scratch.
		row(msgs, 2).performClick();
		msgs.finish();
		// opened again (a new list, as after a restart): the mark is still there, the others unread
		msgs = openSystemMessages();
		assertTrue(unread(row(msgs, 0)));
		assertTrue(unread(row(msgs, 1)));
		assertFalse(unread(row(msgs, 2)));
		// the subscription's messages keep their own marks
		SimpleBackActivity types = openTypes(startMainActivity(300));
		row(types, 1).performClick();
		// The saved type's first message is still unread after a system message was read.
		assertTrue(unread(row(nextActivity(types, SimpleBackActivity.class, 500), 0)));
	}

	@Test
	public void aTypesCachedFirstPageIsNotShownForAnotherType() throws Exception {
		SimpleBackActivity types = openTypes(startMainActivity(300));
		row(types, 0).performClick();
		// Opening the system type once leaves its first page cached; with the server then down,
		// the other type must not show that page and shows its error layout instead.
		nextActivity(types, SimpleBackActivity.class, 500); // system messages load and are cached
		int port = server.port();
		server.stop();
		row(types, 1).performClick();
		SimpleBackActivity custom = nextActivity(types, SimpleBackActivity.class, 500);
		assertFalse(texts(list(custom)).contains("系统维护通知"));
		View error = custom.findViewById(R.id.error_layout);
		assertEquals(View.VISIBLE, error.getVisibility());
		// the server is back: a tap on the error loads the subscription's messages
		server = ApiServer.start("127.0.0.1", port);
		error.performClick();
		settle(500);
		assertEquals("2024年3月北京英语四级考试安排公布", title(row(custom, 0)));
		assertEquals(View.GONE, error.getVisibility());
	}

	@Test
	public void refreshReplacesThePageAndAFailedOneKeepsTheRows() throws Exception {
		SimpleBackActivity msgs = openSystemMessages();
		page(msgs).onRefresh();
		settle(500);
		assertEquals(4, list(msgs).getAdapter().getItemCount()); // 3 messages and the footer
		assertEquals("没有更多了", texts(row(msgs, 3)).get(0));
		// A failed refresh keeps the three rows and the footer, shows some toast and stops the
		// refresh spinner.
		server.stop();
		page(msgs).onRefresh();
		settle(500);
		assertEquals(4, list(msgs).getAdapter().getItemCount());
		assertEquals("系统维护通知", title(row(msgs, 0)));
		assertNotNull(toast());
		assertFalse(((SwipeRefreshLayout) msgs.findViewById(R.id.swiperefreshlayout)).isRefreshing());
	}

	@Test
	public void typesPastTheFourthTakeTheCustomIconsInTurn() throws Exception {
		MainActivity main = startMainActivity(300);
		// Three more searches are saved straight through ApiClient with empty callbacks, each
		// given 200 to reach the server, so the type list grows to five.
		String[][] saved = {{"上海", "计算机二级"}, {"广东", "会计资格"}, {"江苏", "日语能力"}};
		for (String[] s : saved) {
			ApiClient.saveMessage("", s[0], s[1], "", new HttpCallback() {
				@Override
				public void onSuccess(String body) {
				}

				@Override
				public void onError(String message) {
				}
			});
			settle(200);
		}
		SimpleBackActivity types = openTypes(main);
		assertEquals(5, list(types).getAdapter().getItemCount());
		TextView icon = (TextView) row(types, 4).findViewById(R.id.iv_image);
		// The fifth type wraps back to msg_custom1, and its icon shows the subject's leading text,
		// here 日语 from 日语能力.
		assertEquals(R.drawable.msg_custom1, shadowOf(icon.getBackground()).getCreatedFromResId());
		assertEquals("日语", icon.getText().toString());
	}

	@Test
	public void theSystemTypeCannotBeDeleted() throws Exception {
		SimpleBackActivity types = openTypes(startMainActivity(300));
		// The confirm is accepted but the server refuses, and after a refresh both types are still
		// listed.
		row(types, 0).performLongClick();
		confirm();
		assertEquals("系统消息不能删除", toast());
		page(types).onRefresh();
		settle(500);
		assertEquals(2, list(types).getAdapter().getItemCount());
	}

	@Test
	public void aMessageThatFailsToLoadCanBeRetried() throws Exception {
		int port = server.port();
		server.stop();
		// Started directly with a long mid and an mGroup while the server is down: the error
		// layout shows and the WebView is never given data.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class)
				.putExtra("mid", 1L).putExtra("mGroup", "system");
		NotificationDetailActivity detail = startActivity(intent, NotificationDetailActivity.class, 500);
		View error = detail.findViewById(R.id.error_layout);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertNull(shadowOf((WebView) detail.findViewById(R.id.notification_webview)).getLastLoadDataWithBaseURL());
		server = ApiServer.start("127.0.0.1", port);
		// With the server back, tapping the error layout loads the same message.
		error.performClick();
		settle(500);
		String html = html(detail);
		assertTrue(html, html.contains("欢迎使用考情助手"));
	}

	@Test
	public void aClickedPushWithoutAnIdOpensItsLinkAndNothingWithNeither() throws Exception {
		startMainActivity(300);
		Application app = RuntimeEnvironment.getApplication();
		// A non-numeric mid makes the push fall back to its url, which routes to a detail with id
		// 13 under BUNDLE_KEY_ID.
		push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, extras("mid", "abc", "url", "demoapp://news/13"));
		settle(100);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(SimpleBackActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(13L, opened.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getLong("BUNDLE_KEY_ID"));
		// With no extras at all, the clicked push starts nothing.
		push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, null);
		settle(100);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
