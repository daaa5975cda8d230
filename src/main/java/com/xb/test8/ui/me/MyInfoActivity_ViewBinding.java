/*
 * Connects MyInfoActivity's annotated view fields and its onClick handler to views in the inflated
 * layout. The constructor looks up each view by id through the required-view helpers, assigns the
 * typed fields, and routes clicks on the avatar image and the three rows to target.onClick through
 * debouncing listeners. The four clickable views are kept in fields so that unbind can detach
 * their listeners and clear every binding.
 */
package com.xb.test8.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.test8.R;
import com.xb.test8.widget.AvatarView;
import com.xb.test8.widget.EmptyLayout;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View avatarView;

  private View avatarRowView;

  private View nicknameRowView;

  private View genderRowView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // iv_avatar is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mUserFace' and method 'onClick'");
    target.mUserFace = Utils.castView(view, R.id.iv_avatar, "field 'mUserFace'", AvatarView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'mSchool'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGender'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_avater, "method 'onClick'");
    avatarRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    nicknameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    genderRowView = view;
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
    MyInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserFace = null;
    target.mSchool = null;
    target.mNickName = null;
    target.mGender = null;
    target.mErrorLayout = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    avatarRowView.setOnClickListener(null);
    avatarRowView = null;
    nicknameRowView.setOnClickListener(null);
    nicknameRowView = null;
    genderRowView.setOnClickListener(null);
    genderRowView = null;
  }
}
