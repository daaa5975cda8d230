/*
 * Looks up the five TextView fields of a notification type row by id and fills them in, then nulls
 * them in unbind. The image field is a TextView as well, matching what the holder declares,
 * because the row puts both a background and text in it.
 */
package com.xb.test8.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xb.test8.R;

public class NotificationTypeAdapter$Test8ViewHolder_ViewBinding implements Unbinder {
  private NotificationTypeAdapter.Test8ViewHolder target;

  @UiThread
  public NotificationTypeAdapter$Test8ViewHolder_ViewBinding(NotificationTypeAdapter.Test8ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails if the view with that id is missing or is not a TextView.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.latestDate = Utils.findRequiredViewAsType(source, R.id.tv_r1_rc2, "field 'latestDate'", TextView.class);
    target.latestTitle = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc1, "field 'latestTitle'", TextView.class);
    target.tvR2lc3 = Utils.findRequiredViewAsType(source, R.id.tv_r2_lc2, "field 'tvR2lc3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationTypeAdapter.Test8ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.latestDate = null;
    target.latestTitle = null;
    target.tvR2lc3 = null;
  }
}
