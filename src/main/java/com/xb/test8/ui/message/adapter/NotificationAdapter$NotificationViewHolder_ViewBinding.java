/*
 * Looks up the four views of a notification list row by id, stores them in the holder's fields,
 * and sets those fields back to null in unbind. The holder passes its own row view as source, so
 * each lookup stays inside that row.
 */
package com.xb.test8.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xb.test8.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_test8_type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'time'", TextView.class);
    target.newImg = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'newImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // A second unbind throws IllegalStateException, since the first one nulls target and so marks
    // the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.time = null;
    target.newImg = null;
  }
}
