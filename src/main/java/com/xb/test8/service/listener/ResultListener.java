/*
 * Delivers one untyped result object, which receivers must cast themselves.
 */
package com.xb.test8.service.listener;

public interface ResultListener {
    void onResult(Object object);
}
