/*
 * Binds RegisterActivity's annotated fields to views in its layout and routes clicks on the
 * password switch and both tab containers to its onClick. Construction looks up every view by id,
 * casts each to its field's type, and registers a debouncing click listener on each of the three
 * clickable views. It keeps those three views so that unbind can detach their listeners later.
 * unbind clears all target fields and listeners and may run only once; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is what makes a second unbind throw.
   */
  private RegisterActivity target;

  private View pwdSwitchView;

  private View tab1View;

  private View tab2View;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error message.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickName'", EditText.class);
    target.mEtValidCode = Utils.findRequiredViewAsType(source, R.id.et_validCode, "field 'mEtValidCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerBtn'", Button.class);
    target.getValidBtn = Utils.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'getValidBtn'", Button.class);
    // The switch is both a field and a click source, so it is looked up once as a plain View and
    // then cast, letting the same reference carry the listener.
    view = Utils.findRequiredView(source, R.id.pwd_switch, "field 'switchButton' and method 'onClick'");
    target.switchButton = Utils.castView(view, R.id.pwd_switch, "field 'switchButton'", Button.class);
    pwdSwitchView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // its reset after the first, so a fast double tap toggles the password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.b_line1, "field 'line1'");
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.b_line2, "field 'line2'");
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    // The tab containers have no field, only the onClick method, so they are kept solely in
    // tab1View and tab2View for unbind.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    target.mEtUsername = null;
    target.mEtEmail = null;
    target.mEtNickName = null;
    target.mEtValidCode = null;
    target.mEtPassword = null;
    target.registerBtn = null;
    target.getValidBtn = null;
    target.switchButton = null;
    target.tab1 = null;
    target.line1 = null;
    target.tab2 = null;
    target.line2 = null;
    target.rlPhone = null;
    target.rlEmail = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity through their
    // captured target.
    pwdSwitchView.setOnClickListener(null);
    pwdSwitchView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
