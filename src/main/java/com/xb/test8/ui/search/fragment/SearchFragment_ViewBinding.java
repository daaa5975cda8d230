/*
 * Connects a SearchFragment to its layout. The constructor looks up each view by id under the
 * source view and stores six of them in the fragment's fields. It gives four views (error layout,
 * clear button, back button, search button) click listeners that all forward to the fragment's
 * single onClick. Those four views are also kept here so unbind can detach their listeners. The
 * base binding class runs first when binding and last in unbind, which may run only once.
 */
package com.xb.test8.ui.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvivel.core.widget.TagGroup;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment_ViewBinding;
import com.xb.test8.widget.EmptyLayout;

public class SearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchFragment target;

  private View errorLayoutView;

  private View clearInputView;

  private View backView;

  private View searchButtonView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    // The base class binds its own views before the fields below are filled.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'emptyLayout' and method 'onClick'");
    target.emptyLayout = Utils.castView(view, R.id.error_layout, "field 'emptyLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // A debouncing listener lets a rapid second tap through only after the first has been handled,
    // so a quick double tap gives a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTagGroup = Utils.findRequiredViewAsType(source, R.id.tlv_hot_tagView, "field 'mTagGroup'", TagGroup.class);
    target.llHotView = Utils.findRequiredViewAsType(source, R.id.ll_hot_view, "field 'llHotView'", LinearLayout.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result_view, "field 'llSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'mClearBtn' and method 'onClick'");
    target.mClearBtn = Utils.castView(view, R.id.iv_clear_input, "field 'mClearBtn'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The back and search buttons are looked up only for their listeners; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.mTagGroup = null;
    target.llHotView = null;
    target.llSearchResult = null;
    target.mClearBtn = null;
    target.etSearch = null;

    // Clearing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    super.unbind();
  }
}
