/*
 * Wires AdvancedSearchFragment to its layout. It looks up each required view by id, stores the
 * four fields and attaches debounced click listeners that call the fragment's handlers. The five
 * clickable views are kept so that unbind can detach their listeners and drop every reference;
 * after that the binding refuses a second unbind.
 */
package com.xb.test8.ui.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment_ViewBinding;

public class AdvancedSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AdvancedSearchFragment target;

  /**
   * Holds the province view so unbind can clear its listener; each of the other numbered fields
   * does the same for its own view.
   */
  private View view2131624172;

  private View view2131624175;

  private View view2131624178;

  private View view2131624182;

  private View view2131624183;

  @UiThread
  public AdvancedSearchFragment_ViewBinding(final AdvancedSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.search_city, "field 'tvProvince' and method 'onSelectCity'");
    target.tvProvince = Utils.castView(view, R.id.search_city, "field 'tvProvince'", TextView.class);
    view2131624172 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been reset on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type, "field 'tvSubject' and method 'onSelectSubject'");
    target.tvSubject = Utils.castView(view, R.id.search_type, "field 'tvSubject'", TextView.class);
    view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_month, "field 'tvMonth' and method 'onSelectTestDate'");
    target.tvMonth = Utils.castView(view, R.id.search_month, "field 'tvMonth'", TextView.class);
    view2131624178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTestDate();
      }
    });
    // The keyword field only needs a reference and gets no listener, so no view is kept for it.
    target.tvKeywords = Utils.findRequiredViewAsType(source, R.id.search_keywords, "field 'tvKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSearch'");
    view2131624182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_notify, "method 'onSaveNotify'");
    view2131624183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveNotify();
      }
    });
  }

  @Override
  public void unbind() {
    AdvancedSearchFragment target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.tvSubject = null;
    target.tvMonth = null;
    target.tvKeywords = null;

    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624175.setOnClickListener(null);
    view2131624175 = null;
    view2131624178.setOnClickListener(null);
    view2131624178 = null;
    view2131624182.setOnClickListener(null);
    view2131624182 = null;
    view2131624183.setOnClickListener(null);
    view2131624183 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
