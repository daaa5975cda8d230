package com.xb.test8.ui.me.viewpager;

import android.os.Bundle;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.viewpage.BaseViewPageFragment;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.index.viewpager.IndexViewPagerFragment;
import com.xb.test8.ui.me.fragment.FavFragment;

/**
 * Pager fragment whose data is the string array of tab codes; each code becomes one tab title and
 * one FavFragment, which receives the code under IndexViewPagerFragment.KEY_TYPE. Favourites are
 * the logged-in user's: logged out, the login screen shows instead.
 */
public class FavViewPagerFragment extends BaseViewPageFragment<String[]> {

	@Override
	public void loadData() {
		if (!AppContext.getInstance().isLogin()) {
			Navigator.showLogin(getActivity());
			getActivity().finish();
			return;
		}
		setHasOptionsMenu(true);
		emptyLayout.setVisibility(View.GONE);
		// The empty layout is hidden before the base load so the tabs show at once; the data comes
		// from a local resource rather than a request.
		super.loadData();

		// 设置好要展示的数据
		showData(getResources().getStringArray(R.array.test8_list_viewpager));
	}

	@Override
	protected boolean isHeaderEnabled() {
		return false;
	}

	/**
	 * 生成pager下的item中的每一个TabItem数据
	 * 
	 * PagerItem对象代表一个 子上部标签 + 子Fragment
	 */
	@Override
	protected FragmentPagerItems createPagerItems() {
		FragmentPagerItems mItems = FragmentPagerItems.with(getActivity()).create();
		// One tab per array entry, in array order; an empty array gives a pager with no tabs.
		for (String s : data) {
			Bundle b = new Bundle();
			b.putString(IndexViewPagerFragment.KEY_TYPE, s);
			mItems.add(FragmentPagerItem.of(s,
				FavFragment.class, b));
		}
		return mItems;
	}

}
