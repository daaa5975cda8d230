/*
 * HTTP and URL helpers: they read a URL into a string, load images as Bitmap or Drawable, and send
 * GET and form POST requests through a HttpClient (package cz.msebera.android.httpclient). Each
 * HttpClient request builds a new DefaultHttpClient and reads the response body through
 * readStream, returning the text whatever the status code; failures are logged and wrapped with
 * AppException.http. httpGet picks up the system proxy when NetworkHelper says so, and POST
 * requests add timeouts and an agent header. The only shared state is the static cookie, set by
 * fetchBitmap.
 */
package com.norvivel.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Proxy;

import com.norvivel.core.AppException;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.base.NetworkHelper;
import com.norvivel.core.services.http.UserAgent;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UrlUtil {

	/**
	 * Name=value part of the latest Set-Cookie header seen by fetchBitmap; it is static and is
	 * replaced on every fetch that gets one.
	 */
	protected static String cookie;

	public static String readUrl(URL url) throws IOException {
		return readUrl( url, "UTF-8" );
		 
	}

	public static String readUrl(URL url, String charset) throws IOException {

		BufferedReader reader = new BufferedReader(new InputStreamReader(url
				.openStream(), charset));
		StringBuffer buffer = new StringBuffer();
		String line = null;
		try {
			// readLine drops line terminators and nothing is put back, so a multi-line body comes
			// back joined into one line.
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} finally {
			reader.close();
		}

		return buffer.toString();

	}

	/**
	 * Loads a bitmap from the URL and keeps the session cookie sent with it.
	 */
	public static Bitmap fetchBitmap(URL url) throws IOException {
		Bitmap bm = null;
		HttpURLConnection connection = null;
		// connect() happens outside the try, so a connection failure throws IOException before
		// disconnect is reached.
		connection = (HttpURLConnection) url.openConnection();
		connection.setDoInput(true);
		connection.connect();

		try {
			bm = BitmapFactory.decodeStream(connection.getInputStream());
			String co = connection.getHeaderField("Set-Cookie");
			if (co != null) {
				// Keeps only the text before the first ';', e.g. "SID=abc; Path=/" becomes
				// "SID=abc"; getHeaderField returns just one Set-Cookie value.
				cookie = co.indexOf(";") < 0 ? co : co.substring(0, co.indexOf(";"));
			}
		} finally {
			connection.disconnect();
		}

		return bm;

	}

	public static Drawable loadDrawable(String imageUrl) {
		Drawable drawable = null;
		InputStream content = null;
		try {
			URL url = new URL(imageUrl);
			// Any failure, including a malformed URL or content that is not a stream, is printed
			// and results in null.
			content = (InputStream) url.getContent();
			drawable = Drawable.createFromStream(content,
					"src name");
		} catch (Exception e) {
			System.out.println("Exc=" + e);
		} finally {
			closeQuietly(content);
		}
		return drawable;
	}
	 

	protected String stripHtml(String html) {
		// Paragraph ends and line breaks become newlines before the tag regex runs; afterwards
		// these tags would already be gone.
		html = html.replace("</p>", "\n");
		html = html.replace("<br />", "\n");

		// (?s) lets a tag span lines; the pattern removes each <...> tag, including closing tags
		// and comments or doctypes that start with '!'.
		Pattern p = Pattern.compile("(?s)<[/!]*?[^<>]*?>");
		html = p.matcher(html).replaceAll("");
		html = html.replace("&rdquo;", "”");
		html = html.replace("&ldquo;", "“");
		html = html.replace("&mdash;", "—");
		html = html.replace("&lsquo;", "‘");
		html = html.replace("&rsquo;", "’");
		html = html.replace("&middot;", "·");
		html = html.replace("&nbsp;", " ");

		return html;
	}

	/**
	 * HttpClient-Get
	 */
	public static String httpGet(String uri) throws AppException {
		HttpHost proxy = null;
		if (NetworkHelper.shouldUseProxy())
		{
			
			// An empty default host means no proxy, and the request goes direct.
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			if (StringUtils.isNotEmpty(proxyHost)) {
				proxy = new HttpHost(proxyHost, proxyPort);
				LogUtils.info("[UrlUtil]Proxy->:"+proxyHost);
			}
		}	
		return httpGet(uri, proxy);
	}

	public static String httpGet(String uri, HttpHost proxy)
			throws AppException {
		try
		{
			HttpGet httpRequest = new HttpGet(uri);

			HttpClient httpClient = new DefaultHttpClient();

			if (proxy != null) {
				httpClient.getParams().setParameter(
						"http.route.default-proxy", proxy);
			}

			// The body is read without checking the HTTP status, so an error page comes back as if
			// it were the reply.
			return readStream(httpClient.execute(httpRequest).getEntity().getContent());
		} catch (UnknownHostException e) {// 域名无法解析
			LogUtils.error("[UrlUtil] ->Get ExceptionNoNetworkAvailable-域名无法解析->"
					+ e.getMessage());
			throw AppException.http(e);
		} catch (Exception e) {// Rest服务异常
			LogUtils.error("[UrlUtil] ->Get ExceptionRestNoAvailable-Rest服务异常->"
					+ e.getMessage());
			throw AppException.http(e);
		}
	}

	/**
	 * HttpClient-post
	 * 
	 * @throws AppException
	 */
	@Deprecated
	private static String httpPostBody(String url, String postBody)
			throws Exception {
		try {
			HttpPost httpRequest = new HttpPost(url);

			StringEntity entity = new StringEntity(postBody);
			entity.setContentType("application/x-www-form-urlencoded");
			httpRequest.setEntity(entity);

			HttpClient httpClient = new DefaultHttpClient();
			return readStream(httpClient.execute(httpRequest).getEntity().getContent());
		} catch (UnknownHostException e) {// 域名无法解析
			LogUtils.error("ExceptionNoNetworkAvailable->" + e.getMessage());
			throw AppException.http(e);
		} catch (Exception e) {// Rest服务异常
			LogUtils.error("ExceptionRestNoAvailable->" + e.getMessage());
			throw AppException.http(e);
		}
	}

	/**
	 * HttpClient-post
	 * 
	 * @throws AppException
	 */
	public static String httpPostUrl(String postBody) throws AppException {
		// Splits "x?a=1&b=2" into the target "x" and form fields a=1 and b=2, with values decoded
		// by StringUtils.decode; when the split gives other than two parts, no fields are sent and
		// parts[0] is posted with an empty form.
		String[] parts = StringUtils.split(postBody, "?");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (parts.length == 2) {
			List<String> apms = StringUtils.splitToList(parts[1], "&");
			for (String string : apms) {
				String[] ps = StringUtils.split(string, "=");
				// Pairs that do not split into exactly two parts are skipped silently.
				if (ps.length == 2) {
					String v = StringUtils.decode(ps[1]);
					params.add(new BasicNameValuePair(ps[0], v));
				}
			}
		}
		return httpPost(parts[0], params);
	}

	public static String httpPost(String uri, Map<String, String> map)
			throws AppException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Fields are sent in the map's iteration order.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return httpPost(uri, params);
	}

	public static String httpPost(String uri, List<NameValuePair> params)
			throws AppException {
		return httpPost(uri, params, null);
	}

	/**
	 * HttpClient-post
	 * 
	 * @throws AppException
	 */
	private static String httpPost(String uri, List<NameValuePair> params,
			HttpHost proxy) throws AppException {
		try {

			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpRequest = new HttpPost(uri);
			httpRequest.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			if (proxy != null) {
				httpClient.getParams().setParameter(
						"http.route.default-proxy", proxy);
			}
			
			// Custom agent header built from the application context; BaseAppContext.context()
			// must be available before any POST.
			httpRequest.setHeader("Kyh-Agent", UserAgent.getUserAgent(BaseAppContext.context()));
			
            BasicHttpParams httpParams = new BasicHttpParams();
            
            //设置连接超时和读取超时
            HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
            HttpConnectionParams.setSoTimeout(httpParams, 20000);
            httpRequest.setParams(httpParams);
			
			
			return readStream(httpClient.execute(httpRequest).getEntity().getContent());
		} catch (UnknownHostException e) {// 域名无法解析
			LogUtils.error("[UrlUtil] ->Post ExceptionNoNetworkAvailable-域名无法解析->"
					+ e.getMessage());
			throw AppException.http(e);
		}catch (HttpHostConnectException e) {  
			LogUtils.error("[UrlUtil] ->Post ExceptionRestNoAvailable-Rest服务异常->"+ e);
			throw AppException.http(e);
		} catch (ConnectException e) {  
			LogUtils.error("[UrlUtil] ->Post ExceptionRestNoAvailable-Rest服务异常->"+ e);
			throw AppException.http(e);
		} catch (Exception e) {// Rest服务异常
			LogUtils.error("[UrlUtil] ->Post ExceptionRestNoAvailable-Rest服务异常->"+ e);
			throw AppException.http(e);
		}
	}

	public static String readStream(InputStream in) {
		// Decodes with the platform default charset using an 8 KB buffer.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in),
				8 * 1024);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Each line gets "\n" and the last one is removed below, so "a\r\nb\n" becomes
				// "a\nb".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			LogUtils.error(e.getMessage());
			// Read errors surface as an unchecked RuntimeException, while the stream is still
			// closed in finally.
			throw new RuntimeException(e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				LogUtils.error(e.getMessage());
			}
		}
		String ret = sb.toString();
		// An empty body is returned as "" with no suffix removal.
		if (StringUtils.isNotEmpty(ret)) {
			ret = StringUtils.removeSuffix(ret, "\n");
		}
		return ret;
	}

	/**
	 * Downloads the URL into memory and decodes it as a bitmap; returns null
	 * on I/O failure.
	 */
	public static Bitmap downloadBitmap(URL url) {

		Bitmap bm = null;
		int IO_BUFFER_SIZE = 4 * 1024;
		BufferedInputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(url.openStream(), IO_BUFFER_SIZE);

			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
			copyStream(in, out);
			// The BufferedOutputStream may still hold up to 4 KB, so it must be flushed before the
			// bytes are taken.
			out.flush();
			final byte[] data = dataStream.toByteArray();
			// The whole body sits in memory first; decodeByteArray returns null when the data is
			// not an image.
			return BitmapFactory.decodeByteArray(data, 0, data.length);

		} catch (IOException e) {
			return bm;
		} finally {
			closeQuietly(in);
			closeQuietly(out);

		}

	}

	public static Drawable downloadDrawable(URL url) {
		InputStream is = null;
		try {
			is = url.openStream();
			return Drawable.createFromStream(is, "src");

		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(is);
		}
	}

	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		final byte[] b = new byte[4 * 1024];
		int read;
		// Copies in 4 KB chunks until end of stream; neither stream is closed here.
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

	/**
	 * A null argument is allowed, and close errors are swallowed, so finally blocks can call this
	 * without nested try.
	 */
	private static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// Ignored..
		}
	}

	private static void downloadFile(final String url, final String path) {
		// Runs on a new thread and returns at once; the caller gets no result, and errors are only
		// printed.
		new Thread() {
			@Override 
			public void run() {
				int process = 0;
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(
						url);
				long fileLength = 0;
				try {
					HttpEntity response = httpclient
							.execute(httpget).getEntity();

					fileLength = response.getContentLength();
					InputStream is = response.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = new File(path);
						fileOutputStream = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int ch = -1;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							// Running count of bytes written.
							process += ch;
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	 
}
