package com.xb.test8.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Binding of BaseFragment, which binds no view of its own; the bindings of its subclasses extend
 * it and end their unbind here.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; BaseFragment nulls its unbinder after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
