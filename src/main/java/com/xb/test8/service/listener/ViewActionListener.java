/*
 * Receives view clicks and a retry request from UI components.
 */
package com.xb.test8.service.listener;

import android.view.View;

public interface ViewActionListener {

    void onViewClick(View v);
    void onRetry();

}
