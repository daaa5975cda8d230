package com.xb.test8;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvivel.core.services.http.ApiClient;
import com.sunshine.retrofit.RequestBuilder;
import com.xb.test8.ui.MainActivity;
import com.xb.test8.ui.SimpleBackActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the API server stand-in on a free port, time passing on the paused main looper, the texts and
 * views on screen, and the user's steps through the app. The app's screen tests extend it: each test gets a
 * fresh server in {@link #server}, stopped after the test.
 */
public abstract class TestApp {

	/** The running test's server; a test may stop it or put another one here. */
	protected ApiServer server;

	@Before
	public void startTheServer() throws Exception {
		server = startServer();
	}

	@After
	public void stopTheServer() {
		// Stops whatever server the field holds when the test ends, so a server a test put here in
		// place of the first is the one stopped.
		server.stop();
	}

	/**
	 * Starts a fresh server on a free port of 127.0.0.1 and points both HTTP clients at it. Also
	 * lets clicks through again: ButterKnife's debounce turns itself back on in a post that a test
	 * ending right after a click never runs.
	 */
	public static ApiServer startServer() throws Exception {
		// The flag is static, hence the null receiver. If ButterKnife renames it, getDeclaredField
		// throws and every test fails at setup.
		java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		// Port 0 leaves the choice to the server, so the URLs can only be built after start, from
		// server.port().
		ApiServer server = ApiServer.start("127.0.0.1", 0);
		String base = "http://127.0.0.1:" + server.port() + "/api/";
		ApiClient.setBaseUrl(base + "%s");
		RequestBuilder.setBaseUrl(base);
		return server;
	}

	/** Lets ms of real and looper time pass, so that HTTP answers and delayed posts are handled. */
	public static void settle(long ms) throws InterruptedException {
		// Works in 50 ms steps, rounding up: settle(120) sleeps and idles three times, 150 ms in
		// all, and settle(0) does nothing. The sleep gives the HTTP threads real time to answer.
		// The idle moves the paused looper's clock, so their callbacks and delayed posts run.
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** The texts of the shown TextViews under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A hidden view (INVISIBLE or GONE) drops its whole subtree. Only views from root down are
		// checked, not root's parents.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out. An EditText is a TextView, so typed input is listed too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The texts of the shown TextViews of the activity's window. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The views of class type under root (root included), in layout order, shown or not. */
	public static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		// Unlike texts(), this ignores visibility. The order is depth first, parent before
		// children.
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return out;
	}

	/** The first view of class type under root (root included), or null. */
	public static <T extends View> T firstView(View root, Class<T> type) {
		List<T> found = views(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The text of the TextView id under root. */
	public static String text(View root, int id) {
		// Throws NullPointerException when id is not under root, and ClassCastException when it is
		// not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the TextView id in the activity's window. */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The first shown TextView under root whose text is text, or null. */
	public static TextView textView(View root, String text) {
		for (TextView view : views(root, TextView.class)) {
			// The whole text must match exactly. Only the view's own visibility is checked, so a
			// VISIBLE view inside a GONE parent still counts.
			if (view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString())) {
				return view;
			}
		}
		return null;
	}

	/** The text of the latest toast. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the app from its launcher activity, then lets settleMs pass. */
	public static MainActivity startMainActivity(long settleMs) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle(settleMs);
		return main;
	}

	/** Builds and shows the activity intent asks for, which must be of class type, then lets settleMs pass. */
	public static <A extends Activity> A startActivity(Intent intent, Class<A> type, long settleMs) throws InterruptedException {
		// A null intent means no start was recorded.
		assertNotNull("nothing was opened", intent);
		// Fails before building an activity of the wrong class. An intent without a component
		// throws NullPointerException here.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		settle(settleMs);
		return activity;
	}

	/** As startActivity, for the activity that from (null: the application) asked to start last. */
	public static <A extends Activity> A nextActivity(Activity from, Class<A> type, long settleMs) throws InterruptedException {
		// getNextStartedActivity takes the intent off the queue, so each call sees the start after
		// the last one taken.
		Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
				: shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return startActivity(intent, type, settleMs);
	}

	/** Taps the view of from and shows the page (a SimpleBackActivity) it opens, then 500 ms. */
	public static SimpleBackActivity openPage(Activity from, int view) throws InterruptedException {
		from.findViewById(view).performClick();
		return nextActivity(from, SimpleBackActivity.class, 500);
	}

	/** Fills in the login screen, taps its button and lets the answer come. */
	public static void logIn(Activity login, String username, String password) throws InterruptedException {
		((EditText) login.findViewById(R.id.et_username)).setText(username);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		settle(800);
	}

	/** A press of the back key, then 100 ms. */
	public static void back(Activity activity) throws InterruptedException {
		// Both halves are sent because the activity's default back handling acts on the key up
		// that follows a down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(100);
	}
}
