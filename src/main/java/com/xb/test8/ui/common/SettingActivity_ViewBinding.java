/*
 * Wires SettingActivity to its layout. The constructor looks up every annotated view by id, stores
 * it in the activity's fields, and attaches click listeners to six rows that all forward to the
 * activity's onClick. It keeps its own references to those six rows so that unbind can detach the
 * listeners later. Binding is marked for the UI thread, and unbind may run only once per binding;
 * a second call throws.
 */
package com.xb.test8.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvivel.core.widget.togglebutton.ToggleButton;
import com.xb.test8.R;
import com.xb.test8.widget.EmptyLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private SettingActivity target;

  private View viewLoadingImg;

  private View viewNotification;

  private View viewDoubleClickExit;

  private View viewCheckUpdate;

  private View viewCleanCache;

  private View viewLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding against the window's decor view lets the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has another type. A layout change therefore shows up at bind time rather
    // than as a later NullPointerException.
    target.mTbLoadImg = Utils.findRequiredViewAsType(source, R.id.tb_loading_img, "field 'mTbLoadImg'", ToggleButton.class);
    target.mTbDoubleClickExit = Utils.findRequiredViewAsType(source, R.id.tb_double_click_exit, "field 'mTbDoubleClickExit'", ToggleButton.class);
    target.mTbNotification = Utils.findRequiredViewAsType(source, R.id.tb_notification, "field 'mTbNotification'", ToggleButton.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSize'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_img, "method 'onClick'");
    viewLoadingImg = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled. A
    // quick double tap on a row therefore does not run onClick twice, for example logging out
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification, "method 'onClick'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_double_click_exit, "method 'onClick'");
    viewDoubleClickExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checkupdate, "method 'onClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onClick'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first means any later call lands in this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLoadImg = null;
    target.mTbDoubleClickExit = null;
    target.mTbNotification = null;
    target.mVersion = null;
    target.mCacheSize = null;
    target.mErrorLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the row views
    // no longer keep the activity reachable.
    viewLoadingImg.setOnClickListener(null);
    viewLoadingImg = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewDoubleClickExit.setOnClickListener(null);
    viewDoubleClickExit = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
