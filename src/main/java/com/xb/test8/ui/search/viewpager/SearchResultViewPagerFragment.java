/*
 * Shows the search results as tabs, one SearchResultFragment per string in the
 * test8_list_viewpager array. The search filters and the starting tab come in through the
 * arguments. createPagerItems copies the filters into each tab's arguments and uses the tab string
 * as both title and category code. The selected tab is reported to the parent fragment when that
 * parent is a SearchFragment.
 */
package com.xb.test8.ui.search.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.xb.test8.R;
import com.xb.test8.base.viewpage.BaseViewPageFragment;
import com.xb.test8.ui.search.fragment.SearchFragment;
import com.xb.test8.ui.search.fragment.SearchResultFragment;

public class SearchResultViewPagerFragment extends BaseViewPageFragment<String[]> {
    /**
     * SearchResultFragment reads these same argument keys, so both sides must use these constants.
     */
    public static final String KEY_KEY = "BUNDLE_KEY_KEY";
    public static final String KEY_PROVINCE = "BUNDLE_KEY_PROVINCE";
    public static final String KEY_SUBJECT = "BUNDLE_KEY_SUBJECT";
    public static final String KEY_TESTMONTH = "BUNDLE_KEY_TESTMONTH";
    public static final String KEY_POSITION = "BUNDLE_KEY_POSITION";
    private String key;
    private String province;
    private String subject;
    private String testMonth;
    public static final String KEY_CODE = "BUNDLE_KEY_CODE";
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if(bundle!=null){
            key = bundle.getString(KEY_KEY);
            province = bundle.getString(KEY_PROVINCE);
            subject = bundle.getString(KEY_SUBJECT);
            testMonth = bundle.getString(KEY_TESTMONTH);
            // getInt gives 0 when the key is absent, so the first tab is shown by default.
            currentPosition = bundle.getInt(KEY_POSITION);
        }
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = getParentFragment();
                // With any other parent, or no parent, the selection is not reported.
                if(fragment instanceof SearchFragment){
                    ((SearchFragment)fragment).setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @Override
    public void loadData() {
        emptyLayout.setVisibility(View.GONE);
        super.loadData();
        showData(getResources().getStringArray(R.array.test8_list_viewpager));
        // The start position is applied after showData, so it indexes into the tabs built from the
        // array; a stored 2, for example, selects the third tab.
        viewPager.setCurrentItem(currentPosition);
    }
    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected FragmentPagerItems createPagerItems() {
        FragmentPagerItems items = FragmentPagerItems.with(getActivity()).create();
        // Every tab gets the same key, province, subject and month; only the code differs, being
        // the tab string itself.
        for (String catalog : data) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CODE, catalog);
            bundle.putString(KEY_KEY,key);
            bundle.putString(KEY_PROVINCE,province);
            bundle.putString(KEY_SUBJECT,subject);
            bundle.putString(KEY_TESTMONTH,testMonth);
            items.add(FragmentPagerItem.of(catalog, SearchResultFragment.class, bundle));
        }
        return items;
    }

}
