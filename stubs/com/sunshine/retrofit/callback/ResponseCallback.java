/* Stand-in for the sunshine retrofit request builder's typed callback (library not served):
 * parses the answer body with fastjson into T, the type argument written on the (anonymous)
 * subclass, e.g. new ResponseCallback<RespLogon>() {...}. */
package com.sunshine.retrofit.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> extends HttpCallback {

    /** The parsed answer; it is passed whatever its ret code, the caller checks OK(). */
    public abstract void onSuccess(T response);

    /** The request failed or its body did not parse into T (by default reached through onError). */
    public void onFailure(String msg) {
        Log.w("ResponseCallback", "request failed: " + msg);
    }

    @Override
    public final void onSuccess(String body) {
        T response;
        try {
            response = JSON.parseObject(body, responseType());
        } catch (RuntimeException e) {
            onError("bad answer: " + e.getMessage());
            return;
        }
        if (response == null) {
            onError("empty answer");
            return;
        }
        onSuccess(response);
    }

    /** The request failed or its body did not parse into T; hands the reason to onFailure. */
    @Override
    public void onError(String message) {
        onFailure(message);
    }

    /** T as written on the nearest subclass that binds ResponseCallback's type argument. */
    private Type responseType() {
        for (Class<?> c = getClass(); c != ResponseCallback.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == ResponseCallback.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException(getClass() + " does not name the answer type");
    }
}
