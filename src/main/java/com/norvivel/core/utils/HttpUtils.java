/*
 * Keeps one AsyncHttpClient for the whole process, configured once in the static initializer with
 * an 11000 ms timeout. The get and post wrappers forward straight to it, so every request shares
 * its settings. getClient exposes that same instance, so any change made through it applies to all
 * later requests.
 */
package com.norvivel.core.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpUtils {
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // The value is in milliseconds, so 11000 is eleven seconds.
        client.setTimeout(11000);

    }

    public static AsyncHttpClient getClient() {
        return client;
    }


    /**
     * The get overloads differ only in handler type. Each forwards to the shared client, and the
     * handler is called back asynchronously.
     */
    public static void get(String urlString, AsyncHttpResponseHandler responseHandler) {
        client.get(urlString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           AsyncHttpResponseHandler responseHandler) {
        client.get(urlString, params, responseHandler);
    }

    public static void get(String urlString, JsonHttpResponseHandler responseHandler) {
        client.get(urlString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           JsonHttpResponseHandler responseHandler) {
        client.get(urlString, params, responseHandler);
    }

    public static void get(String uString, BinaryHttpResponseHandler responseHandler) {
        client.get(uString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           BinaryHttpResponseHandler responseHandler) {
        client.get(urlString, params, responseHandler);
    }



    /**
     * params are sent as the request body, and res receives the outcome asynchronously.
     */
    public static void post(String urlString, RequestParams params,
                            ResponseHandlerInterface res) {
        client.post(urlString, params, res);
    }
}
