/*
 * Injects BrowserFragment's WebView, four bottom-bar buttons, the bar layout and the progress
 * wheel from the inflated view, and nulls them on unbind. No click listeners are attached here,
 * because BrowserFragment sets itself as the listener in initView.
 */
package com.xb.test8.ui.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.core.widget.ProgressWheel;
import com.xb.test8.R;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class differs, naming the field in the
    // message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.browser_back, "field 'mImgBack'", ImageView.class);
    target.mImgForward = Utils.findRequiredViewAsType(source, R.id.browser_forward, "field 'mImgForward'", ImageView.class);
    target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.browser_refresh, "field 'mImgRefresh'", ImageView.class);
    target.mImgSystemBrowser = Utils.findRequiredViewAsType(source, R.id.browser_system_browser, "field 'mImgSystemBrowser'", ImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.browser_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mImgBack = null;
    target.mImgForward = null;
    target.mImgRefresh = null;
    target.mImgSystemBrowser = null;
    target.mLayoutBottom = null;
    // After unbind the fragment must not use these fields, as they are all null.
    target.mProgress = null;
  }
}
