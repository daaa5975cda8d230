/*
 * Holds one process-wide AsyncHttpClient and routes every app request through it. initialize
 * builds a RetryClient with fixed timeouts and hands it to configure, which stores it in the
 * static client field and sets the shared headers; initialize then restores the saved cookie. The
 * request helpers pass relative paths through resolveUrl, send them asynchronously to the caller's
 * handler, and log the method with the path as the caller gave it. Every helper dereferences
 * client, so initialize or configure must run first. Header and cookie state live on that one
 * client and apply to all later requests.
 */
package com.norvivel.core.services.http;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.AbstractHttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * API 客户端接口：用于访问网络数据
 *
 */
public class ApiClient {
	
	public static final String METHOD_PUT = "PUT";

	public static final String METHOD_DELETE = "DELETE";

	public static final String METHOD_GET = "GET";
	
	public static final String METHOD_POST = "POST";

	/**
	 * Sent as the Host header by configure. resolveUrl never reads it, so changing the base URL
	 * does not change this header.
	 */
	public static final String HOST = "203.0.113.10:8080";
	
	/**
	 * Null until initialize or configure runs; every request, header and cookie method
	 * dereferences it.
	 */
	public static AsyncHttpClient client;
	
	/**
	 * Cache for getCookie; null or empty makes the next getCookie read the stored property again.
	 */
	private static String cookie;
	
	/**
	 * Format with one %s slot that resolveUrl fills with a relative path; setBaseUrl can replace
	 * it at runtime.
	 */
	private static String BASE_URL_FORMAT = "http://203.0.113.10:8080/api/%s";
	
	/**
	 * 初始化 HTTP 客户端
	 */
	public static void initialize(BaseAppContext context){
		AsyncHttpClient asyncHttpClient = new RetryClient();
		// Timeouts are in milliseconds: 5 s to connect, 7 s waiting for the response.
		asyncHttpClient.setConnectTimeout(5000);
		asyncHttpClient.setResponseTimeout(7000);
		
		// configure must come before setCookie, because setCookie writes to the static client that
		// configure assigns.
		configure(asyncHttpClient);
		setCookie(getCookie(context));
	}
	
	public static AsyncHttpClient getClient() {
		return client;
	}
	
	public static void cancelRequests(Context context) {
		// Cancels requests registered against this Context; true lets requests already running be
		// interrupted.
		client.cancelRequests(context, true);
	}
	
	public static void releaseResources(Context context) {
	}
	
	public static void delete(String urlString,
			AsyncHttpResponseHandler res) {
		client.delete(resolveUrl(urlString), res);
		LogUtils.debug(METHOD_DELETE+" "+urlString);
	}
	
	public static void get(String urlString, AsyncHttpResponseHandler res) {
		client.get(resolveUrl(urlString), res);
		LogUtils.debug(METHOD_GET+" "+urlString);
	}
	
	public static void getWithParams(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.get(resolveUrl(urlString), params, res);
		LogUtils.debug(METHOD_GET+" "+urlString+"&"+params);
	}
	
	/**
	 * 拼接请求路径
	 *
	 * @param url 相对路径或完整 URL
	 * @return 完整的请求 URL
	 */
	public static String resolveUrl(String url) {
		// Anything starting with http, https included, counts as absolute and is left unchanged.
		// Otherwise the path fills the %s slot, so "user/1" becomes the base format with "user/1"
		// in its place.
		if (!StringUtils.startsWith(url, "http")) {
			url = String.format(BASE_URL_FORMAT, url);
		}
		Log.d("BASE_API", "URL:" + url);
		return url;
	}

	/**
	 * Returns the raw format with its %s, not a usable URL.
	 */
	public static String getBaseUrl() {
		return BASE_URL_FORMAT;
	}
	
	public static void getAbsolute(String urlString,
			AsyncHttpResponseHandler res) {
		// Unlike get, this skips resolveUrl, so the URL must already be complete.
		client.get(urlString, res);
		LogUtils.debug(METHOD_GET+" "+urlString);
	}
	
	public static void post(String urlString, AsyncHttpResponseHandler res) {
		client.post(resolveUrl(urlString), res);
		LogUtils.debug(METHOD_POST+" "+urlString);
	}
	
	public static void postWithParams(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.post(resolveUrl(urlString), params, res);
		LogUtils.debug(METHOD_POST+" "+urlString+"&"+params);
	}
	
	public static void postJson(String urlString, Map<String, Object> params,
			AsyncHttpResponseHandler res) {
		// fastjson serializes the map into a UTF-8 JSON body; the log line below serializes it a
		// second time.
		StringEntity entity = new StringEntity(JSON.toJSONString(params), "UTF-8");

		// No Context is passed, and the content type is set explicitly to application/json.
		client.post(null, resolveUrl(urlString), entity, "application/json", res);
		LogUtils.debug(METHOD_POST+" "+urlString+"&"+ JSON.toJSONString(params));
	}
	
	public static void postAbsolute(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.post(urlString, params, res);
		LogUtils.debug(METHOD_POST+" "+urlString+"&"+params);
	}
	
	public static void put(String urlString, AsyncHttpResponseHandler res) {
		client.put(resolveUrl(urlString), res);
		LogUtils.debug(METHOD_PUT+" "+urlString);
	}
	
	public static void putWithParams(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.put(resolveUrl(urlString), params, res);
		LogUtils.debug(METHOD_PUT+" "+urlString+"&"+params);
	}
	
	/**
	 * Keep a %s in the value: String.format ignores unused arguments, so without one every
	 * relative path resolves to this string unchanged.
	 */
	public static void setBaseUrl(String url) {
		BASE_URL_FORMAT = url;
	}
	
	public static void configure(AsyncHttpClient client) {
		ApiClient.client = client;
		
		// Locale.toString gives forms such as en_US, with an underscore.
		client.addHeader("Accept-Language", Locale.getDefault().toString());
		client.addHeader("Host", HOST);
		client.addHeader("Connection", "Keep-Alive");
		
		// Custom agent header built by UserAgent from app, device and user data; resetUserAgent
		// rebuilds it so later requests see changed values such as the stored user id.
		client.addHeader("Test8-Agent", UserAgent.getUserAgent(BaseAppContext.getInstance()));
		
		// Lets the underlying HttpClient follow redirects that return to an earlier URL instead of
		// failing with a circular-redirect error.
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
	}

	public static void resetUserAgent(){
		// Removing first leaves a single agent header before the fresh value is added.
		client.removeHeader("Test8-Agent");
		client.addHeader("Test8-Agent", UserAgent.getUserAgent(BaseAppContext.getInstance()));
	}

	public static void setUserAgent(String useragent) {
		client.setUserAgent(useragent);
	}

	public static void setCookie(String value){
		// The value goes out verbatim as the Cookie header on every later request; the cached
		// cookie field is not updated.
		client.addHeader("Cookie", value);
	}

	public static void clearCookie(){
		// Setting the cache to empty rather than null still makes the next getCookie reload from
		// the stored property.
		cookie = "";
		client.removeHeader("Cookie");
	}

	public static String getCookie(BaseAppContext context) {
		// The persisted property is read only when the cache is null or empty, so after the first
		// non-empty load the static value wins.
		if(cookie == null || cookie.isEmpty()){
			cookie = context.getProperty("cookie");
		}
		return cookie;
	}

	/**
	 * SSL factory for the legacy HttpClient; its sockets come from its own TLS SSLContext, not
	 * from the truststore given to the superclass.
	 */
	private static class TlsSocketFactory extends SSLSocketFactory {

        SSLContext sslContext = SSLContext.getInstance("TLS");
        public TlsSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            // 使用系统默认的证书校验
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            tmf.init((KeyStore) null);
            sslContext.init(null, tmf.getTrustManagers(), null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                       boolean autoClose) throws IOException {
            // Layers TLS over an existing socket; autoClose decides whether closing the TLS socket
            // also closes the one beneath it.
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

    /**
     * Installs TlsSocketFactory on the given client with an empty, freshly loaded truststore and
     * browser-compatible hostname checks. Any failure is printed, and the client keeps its
     * previous factory.
     */
    private static void initSsl(AsyncHttpClient ah){
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            TlsSocketFactory sf = new TlsSocketFactory(trustStore);
            sf.setHostnameVerifier(TlsSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            ah.setSSLSocketFactory(sf);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

	/**
	 * Request runner that gives up shortly after starting when the device reports no network.
	 */
	static class RetryRequest extends AsyncHttpRequest {
		public RetryRequest(AbstractHttpClient client, HttpContext context,
                            HttpUriRequest request, ResponseHandlerInterface responseHandler) {
            super(client, context, request, responseHandler);
        }

        @Override
		public void run() {
            // 无网络时一秒后取消请求
            if(!SystemUtils.isNetworkConnected()){
                // The check runs once, at the start. This helper thread waits 1000 ms and then
                // cancels with interrupt, while super.run below still starts the request, so an
                // offline attempt is cut off about a second in unless it ends first.
                new Thread(){
                    public void run(){
                        try {
                            SystemClock.sleep(1000);
                            RetryRequest.this.cancel(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
			super.run();
		}
    }

	 /**
	  * Client whose factory wraps every request in RetryRequest. Only the HTTP client, HTTP
	  * context, request and handler are forwarded; the content type and Android Context go unused.
	  */
	 static class RetryClient extends AsyncHttpClient {
		 @Override
		    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                 HttpUriRequest request, String contentType,
                 ResponseHandlerInterface responseHandler, Context context) {
		        return new RetryRequest(client, httpContext, request, responseHandler);
		    }
	 }
}
