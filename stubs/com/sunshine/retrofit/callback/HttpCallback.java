/* Stand-in for the sunshine retrofit request builder's raw callback (library not served):
 * gets the answer body as text, or the reason the request failed. Called on the main thread. */
package com.sunshine.retrofit.callback;

public abstract class HttpCallback {

    /** The request got a 2xx answer; body is the answer text (UTF-8). */
    public abstract void onSuccess(String body);

    /** The request failed: no connection, an HTTP error status or a body that does not parse. */
    public abstract void onError(String message);
}
