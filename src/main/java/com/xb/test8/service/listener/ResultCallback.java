/*
 * Two-outcome callback: implementers receive onSuccess or onFailure, neither carrying data.
 */
package com.xb.test8.service.listener;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
