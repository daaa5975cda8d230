/*
 * Runs a JDK HttpServer on a free loopback port for each test. Its handler echoes the request's
 * method, decoded query and decoded body, and serves a fixed 20000-byte array with Range support.
 * The tests call ApiClient, HttpUtils, UrlUtil and FileDownloader against it. Asynchronous helpers
 * post their callbacks to the main looper, so await runs that looper until the shared slot array
 * is filled. UrlUtil and FileDownloader are called directly and return their results. The server
 * stops after each test.
 */
package com.norvivel.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.FileDownloader;
import com.norvivel.core.utils.HttpUtils;
import com.norvivel.core.utils.UrlUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 25: the HTTP helpers against a local server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
public class HttpTest {

	/**
	 * Both the /file body and the expected content of every download.
	 */
	private static final byte[] DATA = new byte[20000];

	static {
		// A fixed pattern that varies from byte to byte, with wrap-around: DATA[0] = 7, DATA[1] =
		// 38, and i = 9 gives 286, stored as 30.
		for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) (i * 31 + 7);
	}

	private HttpServer server;
	private String base;

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One handler serves every path and branches on it.
		server.createContext("/", this::handle);
		server.start();
		// The base URL uses the port the server actually bound.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once.
		server.stop(0);
	}

	/** /api/echo: a Result whose msg is "METHOD|query|body"; /plain: the same as two text lines; /file: DATA, with ranges. */
	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		// getRawQuery returns null when there is no query; String.valueOf turns that into "null",
		// and the replace makes it empty.
		String query = URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()).replace("null", ""), "UTF-8");
		// The body is URL-decoded too, so a form body such as "a=1" compares as plain text.
		String body = URLDecoder.decode(new String(readAll(ex.getRequestBody()), "UTF-8"), "UTF-8");
		// A GET of ?x=1 with no body gives "GET|x=1|".
		String echo = ex.getRequestMethod() + "|" + query + "|" + body;
		int code = 200;
		byte[] out;
		if (path.equals("/api/echo")) {
			Map<String, Object> attrs = new HashMap<>();
			// The Cookie and Test8-Agent headers come back in attrs, null when not sent, so the
			// tests can check what the client sent.
			attrs.put("cookie", ex.getRequestHeaders().getFirst("Cookie"));
			attrs.put("agent", ex.getRequestHeaders().getFirst("Test8-Agent"));
			Map<String, Object> result = new HashMap<>();
			result.put("ret", 0);
			result.put("msg", echo);
			result.put("attrs", attrs);
			out = JSON.toJSONString(result).getBytes("UTF-8");
		} else if (path.equals("/api/null")) {
			// The JSON literal null, used to check that a null result is refused.
			out = "null".getBytes();
		} else if (path.equals("/plain")) {
			out = (echo + "\nok\n").getBytes("UTF-8");
		} else if (path.equals("/file")) {
			String range = ex.getRequestHeaders().getFirst("Range");
			// All non-digits are removed: "bytes=5000-" gives 5000; no Range header starts at 0.
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			out = Arrays.copyOfRange(DATA, from, DATA.length);
			if (range != null) {
				code = 206;
				// For a start of 5000 this reads "bytes 5000-19999/20000".
				ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (DATA.length - 1) + "/" + DATA.length);
			}
		} else {
			// /api/fail gets 500; every other unknown path, such as /missing, gets 404.
			code = path.equals("/api/fail") ? 500 : 404;
			out = "no".getBytes();
		}
		// The length is known, so the reply is sent with a fixed Content-Length.
		ex.sendResponseHeaders(code, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns -1, or 0.
		for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
		return bytes.toByteArray();
	}

	/** Runs the main looper until the slot is filled (the HTTP callbacks are posted to it). */
	private static <T> T await(Object[] slot) throws InterruptedException {
		// Up to 1000 rounds, about 10 seconds. Each round idles the main looper to deliver posted
		// callbacks, then sleeps so the network threads can progress.
		for (int i = 0; i < 1000 && slot[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Fails the test with "no callback" on timeout.
		assertNotNull("no callback", slot[0]);
		@SuppressWarnings("unchecked") T t = (T) slot[0];
		return t;
	}

	/** A handler that stores the Result, or the failure message, in the slot. */
	private static JsonResponseHandler<Result> into(final Object[] slot) {
		return new JsonResponseHandler<Result>() {
			@Override
			public void onSuccess(int statusCode, Result result) {
				// On success the slot holds a Result; on failure it holds a String starting
				// "failed: ". Tests tell the two outcomes apart by type.
				slot[0] = result;
			}

			@Override
			public void onFailure(String msg) {
				slot[0] = "failed: " + msg;
			}
		};
	}

	@Test
	public void apiClientResolvesPathsSendsCookieAgentJsonAndReportsFailures() throws Exception {
		// The cookie property is set before initialize, and the echo below expects the client to
		// send it.
		BaseAppContext.setProperty("cookie", "sid=42");
		ApiClient.initialize(BaseAppContext.getInstance());
		// %s takes the relative path, so "echo?x=1" goes to base + "/api/echo?x=1".
		ApiClient.setBaseUrl(base + "/api/%s");

		Object[] slot = new Object[1];
		ApiClient.get("echo?x=1", into(slot));
		Result r = await(slot);
		assertTrue(r.OK());
		// The server's msg field comes back as the Result's reason.
		assertEquals("GET|x=1|", r.getReason());
		assertEquals("sid=42", r.getAttrs().get("cookie"));
		// The agent header must include the package, the version and name "1.0_1", and the
		// platform.
		assertTrue((String) r.getAttrs().get("agent"), ((String) r.getAttrs().get("agent")).contains("/com.xb.test8/1.0_1/Android"));

		// logout, as AppContext does it: later requests go without the session
		BaseAppContext.setProperty("cookie", null);
		// Both the stored property and the client's cookie are cleared; the next echo then reports
		// no Cookie header.
		ApiClient.clearCookie();
		slot[0] = null;
		ApiClient.get("echo", into(slot));
		assertNull(((Result) await(slot)).getAttrs().get("cookie"));

		Map<String, Object> json = new HashMap<>();
		json.put("name", "张三");
		slot[0] = null;
		ApiClient.postJson("echo", json, into(slot));
		// A JSON body with no query: method POST, empty query, body as sent.
		assertEquals("POST||{\"name\":\"张三\"}", ((Result) await(slot)).getReason());

		slot[0] = null;
		ApiClient.get("fail", into(slot));
		// The 500 from /api/fail arrives through onFailure.
		assertTrue(String.valueOf(slot[0]), ((String) await(slot)).startsWith("failed: "));

		// a 200 answer that is not JSON is a failure too
		slot[0] = null;
		// An absolute URL is used as given instead of being put into the base format; /plain
		// answers text, which does not parse as JSON.
		ApiClient.get(base + "/plain", into(slot));
		assertTrue(String.valueOf(slot[0]), ((String) await(slot)).startsWith("failed: "));
	}

	@Test
	public void httpUtilsSendParamsAndJsonHandlerUsesClassArgsAndRejectsNull() throws Exception {
		// Two slots: the result, and the first extra argument.
		final Object[] slot = new Object[2];
		RequestParams params = new RequestParams();
		params.put("q", "中 文");
		// The raw handler gets its target class through the constructor, not through a type
		// argument.
		HttpUtils.get(base + "/api/echo", params, new JsonResponseHandler(Result.class) {
			@Override
			public void onSuccess(int statusCode, Object result) {
				slot[0] = result;
			}
		});
		// A space and non-ASCII text in a parameter arrive intact after the server decodes them.
		assertEquals("GET|q=中 文|", ((Result) await(slot)).getReason());

		slot[0] = null;
		params = new RequestParams();
		params.put("a", "1");
		// Arguments given to the handler's constructor come back in onSuccessWithArgs, so args[0]
		// is "tag".
		HttpUtils.post(base + "/api/echo", params, new JsonResponseHandler<Result>("tag") {
			@Override
			public void onSuccessWithArgs(int statusCode, Result result, Object... args) {
				slot[0] = result;
				slot[1] = args[0];
			}
		});
		// Form parameters travel in the POST body, so the query part is empty.
		assertEquals("POST||a=1", ((Result) await(slot)).getReason());
		assertEquals("tag", slot[1]);

		slot[0] = null;
		HttpUtils.get(base + "/api/null", into(slot));
		// A literal null body counts as a failure, reported with the library's own message.
		assertEquals("failed: 返回对象为空.", await(slot));
	}

	@Test
	public void urlUtilGetsPostsFormsAndWrapsConnectionErrors() throws Exception {
		// The reply "GET|a=1|\nok\n" is expected back without its final newline.
		assertEquals("GET|a=1|\nok", UrlUtil.httpGet(base + "/plain?a=1"));

		Map<String, String> form = new HashMap<>();
		form.put("name", "张三");
		assertEquals("POST||name=张三\nok", UrlUtil.httpPost(base + "/plain", form));
		// httpPostUrl moves the URL's query into the POST body: the echoed query is empty and the
		// body holds the decoded parameters.
		assertEquals("POST||x=中&y=2\nok", UrlUtil.httpPostUrl(base + "/plain?x=%E4%B8%AD&y=2"));
		// /file sends no Set-Cookie header; the test checks only that a non-null bitmap comes
		// back.
		assertNotNull("a bitmap from an answer without a cookie", UrlUtil.fetchBitmap(new URL(base + "/file")));

		// Binding and then closing a socket yields a port that nothing listens on, so the
		// connection is refused.
		ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int closedPort = free.getLocalPort();
		free.close();
		try {
			UrlUtil.httpGet("http://127.0.0.1:" + closedPort + "/plain");
			fail("no AppException");
		} catch (AppException expected) {
			// The connection error is wrapped in AppException and kept as its cause.
			assertNotNull(expected.getCause());
		}
	}

	@Test
	public void fileDownloaderSavesResumesAndFailsOnMissingFile() throws Exception {
		// Lives in the app's cache directory; each download either writes it or appends to it.
		File file = new File(BaseAppContext.getInstance().getCacheDir(), "dl.bin");
		final List<Integer> progress = new ArrayList<>();
		final int[] completed = new int[1];
		FileDownloader.DownloadListener listener = new FileDownloader.DownloadListener() {
			@Override
			public void onComplete() {
				completed[0]++;
			}

			@Override
			public void onProgress(int percent) {
				progress.add(percent);
			}
		};

		// Without append the file is overwritten, and the return value is the 20000 bytes written.
		assertEquals(DATA.length, FileDownloader.download(base + "/file", file, false, listener));
		assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));
		assertEquals(1, completed[0]);
		assertFalse(progress.isEmpty());
		// Every reported percent must stay between 0 and 100.
		for (int p : progress) assertTrue("progress " + p, p >= 0 && p <= 100);

		// append: the first 5000 bytes are on disk, the rest comes as a 206 partial reply
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(DATA, 0, 5000);
		}
		// With append on and 5000 bytes already on disk, the test expects a Range request from
		// byte 5000; the server answers 206, and the file ends up equal to DATA.
		FileDownloader.download(base + "/file", file, true, listener);
		assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));

		completed[0] = 0;
		try {
			// /missing answers 404, which must throw, and onComplete must not run.
			FileDownloader.download(base + "/missing", new File(file.getParent(), "none.bin"), false, listener);
			fail("no exception on 404");
		} catch (Exception expected) {
			assertEquals(0, completed[0]);
		}
	}
}
