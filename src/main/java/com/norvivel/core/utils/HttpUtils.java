package com.norvivel.core.utils;

import com.loopj.android.http.RequestParams;

public class HttpUtils {
    /**
     * One shared client for the whole app. The timeout set in the static block applies to every
     * request that goes through these helpers.
     */
    private static com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();

    static {
        // 11000 is applied once when the class loads.
        client.setTimeout(11000);

    }

    public static com.loopj.android.http.AsyncHttpClient getClient() {
        return client;
    }


    /**
     * The overloads differ only by response-handler type, and each one forwards to the same client
     * call.
     */
    public static void get(String urlString, com.loopj.android.http.AsyncHttpResponseHandler responseHandler) {
        client.get(urlString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           com.loopj.android.http.AsyncHttpResponseHandler responseHandler) {
        client.get(urlString, params, responseHandler);
    }

    public static void get(String urlString, com.loopj.android.http.JsonHttpResponseHandler responseHandler) {
        client.get(urlString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           com.loopj.android.http.JsonHttpResponseHandler responseHandler) {
        client.get(urlString, params, responseHandler);
    }

    public static void get(String uString, com.loopj.android.http.BinaryHttpResponseHandler responseHandler) {
        client.get(uString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           com.loopj.android.http.BinaryHttpResponseHandler responseHandler) {
        client.get(urlString, params, responseHandler);
    }



    public static void post(String urlString, RequestParams params,
                            com.loopj.android.http.ResponseHandlerInterface res) {
        client.post(urlString, params, res);
    }
}
