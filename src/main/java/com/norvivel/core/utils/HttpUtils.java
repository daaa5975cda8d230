package com.norvivel.core.utils;

import com.loopj.android.http.RequestParams;

public class HttpUtils {
    /**
     * One shared client for the whole app. The timeout set in the static block applies to every
     * request that goes through these helpers.
     */
    private static com.loopj.android.http.a client = new com.loopj.android.http.a();

    static {
        // 11000 is applied once when the class loads.
        client.c(11000);

    }

    public static com.loopj.android.http.a getClient() {
        return client;
    }


    /**
     * The overloads differ only by response-handler type, and each one forwards to the same client
     * call.
     */
    public static void get(String urlString, com.loopj.android.http.c responseHandler) {
        client.b(urlString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           com.loopj.android.http.c responseHandler) {
        client.b(urlString, params, responseHandler);
    }

    public static void get(String urlString, com.loopj.android.http.n responseHandler) {
        client.b(urlString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           com.loopj.android.http.n responseHandler) {
        client.b(urlString, params, responseHandler);
    }

    public static void get(String uString, com.loopj.android.http.g responseHandler) {
        client.b(uString, responseHandler);
    }

    public static void get(String urlString, RequestParams params,
                           com.loopj.android.http.g responseHandler) {
        client.b(urlString, params, responseHandler);
    }



    public static void post(String urlString, RequestParams params,
                            com.loopj.android.http.y res) {
        client.c(urlString, params, res);
    }
}
