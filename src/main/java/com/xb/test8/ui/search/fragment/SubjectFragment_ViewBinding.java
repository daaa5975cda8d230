/*
 * Binds SubjectFragment's indexableLayout field to the view with the matching id, failing with an
 * error if the layout lacks it, and clears the field again on unbind.
 */
package com.xb.test8.ui.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment_ViewBinding;

import me.yokeyword.indexablerv.IndexableLayout;

public class SubjectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubjectFragment target;

  @UiThread
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;

    super.unbind();
  }
}
