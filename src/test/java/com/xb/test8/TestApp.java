package com.xb.test8;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.core.services.http.ApiClient;
import com.sunshine.retrofit.RequestBuilder;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the API server stand-in on a free port, time passing on the paused main looper, the texts on screen. */
public final class TestApp {

	private TestApp() {
	}

	/**
	 * Starts a fresh server on a free port of 127.0.0.1 and points both HTTP clients at it. Also
	 * lets clicks through again: ButterKnife's debounce turns itself back on in a post that a test
	 * ending right after a click never runs.
	 */
	public static ApiServer startServer() throws Exception {
		java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		ApiServer server = ApiServer.start("127.0.0.1", 0);
		String base = "http://127.0.0.1:" + server.port() + "/api/";
		ApiClient.setBaseUrl(base + "%s");
		RequestBuilder.setBaseUrl(base);
		return server;
	}

	/** Lets ms of real and looper time pass, so that HTTP answers and delayed posts are handled. */
	public static void settle(long ms) throws InterruptedException {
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
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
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
}
