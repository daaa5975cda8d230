/*
 * Shows a tab strip over a ViewPager whose pages come from createPagerItems(), with an optional
 * search header above. The subclass supplies data by calling showData, which stores it, builds a
 * fresh pager adapter from child fragments, restores the saved tab and toggles the empty view.
 * loadData, which BaseFragment runs on every view creation, shows the stored data again, and
 * onPause saves the current tab so the next showData returns to it.
 */
package com.xb.test8.base.viewpage;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.model.SimpleBackPage;
import com.xb.test8.ui.Navigator;
import com.xb.test8.widget.EmptyLayout;

/**
 * Tabs (SmartTabLayout) over a ViewPager: showData(data) keeps the data and shows the pages of
 * createPagerItems(), one tab each, at currentPosition. Above the tabs a search bar opens the
 * search page unless isHeaderEnabled() says no.
 */
public abstract class BaseViewPageFragment<T> extends BaseFragment {

    /**
     * Outlives the view, so a recreated view can show it again without a new request.
     */
    protected T data;
    /**
     * Written in onPause and read by showData, so the chosen tab survives the view being rebuilt.
     */
    protected int currentPosition;
    protected SmartTabLayout smartTabLayout;
    protected ViewPager viewPager;
    protected EmptyLayout emptyLayout;

    protected abstract FragmentPagerItems createPagerItems();

    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    protected void initView(View view) {
        smartTabLayout = (SmartTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        View header = view.findViewById(R.id.tv_header_search);
        // The tap listener is attached even when the header is hidden, where it has no effect.
        header.setVisibility(isHeaderEnabled() ? View.VISIBLE : View.GONE);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openPage(getActivity(), SimpleBackPage.SEARCH);
            }
        });
    }

    /** Shows the data kept from before when the view is made again. */
    @Override
    protected void loadData() {
        if (data != null) {
            showData(data);
        }
    }

    protected void showData(T data) {
        this.data = data;
        // A new adapter on the child fragment manager each time, so the pages are children of this
        // fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                createPagerItems());
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
        // Index 0 is skipped because the pager starts there; an index past the end leaves the
        // first tab selected, for example a saved 4 with 3 tabs.
        if (currentPosition > 0 && currentPosition < adapter.getCount()) {
            viewPager.setCurrentItem(currentPosition);
        }
        // With no tabs the empty view shows NODATA; otherwise it is hidden.
        emptyLayout.setErrorType(adapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewPager != null) {
            currentPosition = viewPager.getCurrentItem();
        }
    }
}
