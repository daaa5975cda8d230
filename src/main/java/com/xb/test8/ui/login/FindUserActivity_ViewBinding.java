/*
 * Binds FindUserActivity to its layout for Butter Knife. The constructor looks up each annotated
 * view by id, stores it in the activity's field, and routes clicks on the password switch and both
 * tab rows to the activity's onClick. unbind nulls those fields and detaches the listeners, and it
 * can succeed only once.
 */
package com.xb.test8.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.test8.R;

public class FindUserActivity_ViewBinding implements Unbinder {
  private FindUserActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View switchView;
  private View tab1View;
  private View tab2View;

  @UiThread
  public FindUserActivity_ViewBinding(FindUserActivity target) {
    // Binds against the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindUserActivity_ViewBinding(final FindUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type; the
    // quoted text names the field in the error.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtValidCode = Utils.findRequiredViewAsType(source, R.id.et_validCode, "field 'mEtValidCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // These two buttons get fields only; the activity's initView wires their clicks.
    target.getValidBtn = Utils.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'getValidBtn'", Button.class);
    target.uptUserPwdBtn = Utils.findRequiredViewAsType(source, R.id.btn_uptUserPwd, "field 'uptUserPwdBtn'", Button.class);
    // The switch needs both a field and a click listener, so it is looked up once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.pwd_switch, "field 'switchButton' and method 'onClick'");
    target.switchButton = Utils.castView(view, R.id.pwd_switch, "field 'switchButton'", Button.class);
    switchView = view;
    // The debouncing listener ignores rapid repeat clicks, then doClick forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.b_line1, "field 'line1'");
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.b_line2, "field 'line2'");
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    // The tab rows are wired for clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindUserActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUsername = null;
    target.mEtEmail = null;
    target.mEtValidCode = null;
    target.mEtPassword = null;
    target.getValidBtn = null;
    target.uptUserPwdBtn = null;
    target.switchButton = null;
    target.tab1 = null;
    target.line1 = null;
    target.tab2 = null;
    target.line2 = null;
    target.rlPhone = null;
    target.rlEmail = null;

    // Removing the listeners stops clicks from reaching an activity that is no longer bound.
    switchView.setOnClickListener(null);
    switchView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
