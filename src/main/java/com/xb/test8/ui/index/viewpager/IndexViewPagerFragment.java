package com.xb.test8.ui.index.viewpager;

import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.xb.test8.R;
import com.xb.test8.base.viewpage.BaseViewPageFragment;
import com.xb.test8.ui.index.fragment.Test8ListFragment;

/**
 * The index page: one tab per exam news type of R.array.test8_list_viewpager, each a
 * Test8ListFragment; the search bar above the tabs opens the search page.
 */
public class IndexViewPagerFragment extends BaseViewPageFragment<String[]> {
	/**
	 * Bundle key under which each tab's list receives its type.
	 */
	public static final String KEY_TYPE = "BUNDLE_KEY_TYPE";

	@Override
	protected void loadData() {
		// The array's strings become data, which createPagerItems reads.
		showData(getResources().getStringArray(R.array.test8_list_viewpager));
	}

	@Override
	protected FragmentPagerItems createPagerItems() {
		FragmentPagerItems items = FragmentPagerItems.with(getActivity()).create();
		// Tabs follow the array's order. Each type is both the tab's title and its list's
		// argument.
		for (String type : data) {
			Bundle bundle = new Bundle();
			bundle.putString(KEY_TYPE, type);
			items.add(FragmentPagerItem.of(type, Test8ListFragment.class, bundle));
		}
		return items;
	}
}
