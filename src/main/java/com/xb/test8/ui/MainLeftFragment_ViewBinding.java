/*
 * Wires MainLeftFragment's annotated fields to views in the inflated layout and sends the feedback
 * item's clicks to its onClick. The constructor runs inside ButterKnife.bind in onCreateView;
 * unbind clears every field it assigned and the feedback listener, then delegates to the base
 * binding. Calling unbind twice throws IllegalStateException, because target is nulled on the
 * first call.
 */
package com.xb.test8.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment_ViewBinding;
import com.xb.test8.widget.AvatarView;

public class MainLeftFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainLeftFragment target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View feedbackItemView;

  @UiThread
  public MainLeftFragment_ViewBinding(final MainLeftFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvater'", AvatarView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.notify_dot, "field 'dot'", ImageView.class);
    target.mMenu_item_advanced_search = Utils.findRequiredView(source, R.id.menu_item_advanced_search, "field 'mMenu_item_advanced_search'");
    target.mMenu_item_message = Utils.findRequiredView(source, R.id.menu_item_message, "field 'mMenu_item_message'");
    target.mMenu_item_fav = Utils.findRequiredView(source, R.id.menu_item_fav, "field 'mMenu_item_fav'");
    target.mMenu_item_setting = Utils.findRequiredView(source, R.id.menu_item_setting, "field 'mMenu_item_setting'");
    target.mMenu_item_about = Utils.findRequiredView(source, R.id.menu_item_about, "field 'mMenu_item_about'");
    target.mMenu_item_logout = Utils.findRequiredView(source, R.id.menu_item_logout, "field 'mMenu_item_logout'");
    // Bound by id only for its click method, so no fragment field refers to it.
    view = Utils.findRequiredView(source, R.id.menu_item_feedback, "method 'onClick'");
    feedbackItemView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick, so a
    // quick double tap opens feedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivAvater = null;
    target.dot = null;
    target.mMenu_item_advanced_search = null;
    target.mMenu_item_message = null;
    target.mMenu_item_fav = null;
    target.mMenu_item_setting = null;
    target.mMenu_item_about = null;
    target.mMenu_item_logout = null;

    feedbackItemView.setOnClickListener(null);
    feedbackItemView = null;

    super.unbind();
  }
}
