/*
 * Shows one tab's paged list of RespTest8 items. readArguments stores the tab type from the
 * bundle, and loadData asks ApiClient for the next page of that type, handing the answer to the
 * base class's callback. The base class parses pages with getPageType and caches them under
 * getCacheKey for getCacheExpireTime. A tap opens the detail page and then reports the opened item
 * through onItemOpened. FavFragment reuses this class and overrides loadData and both cache
 * methods.
 */
package com.xb.test8.ui.index.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.norvivel.core.bean.Page;
import com.xb.test8.AppConstants;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.base.fragment.BaseRecyclerViewPageFragment;
import com.xb.test8.model.RespTest8;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.index.adapter.Test8ListAdapter;
import com.xb.test8.ui.index.viewpager.IndexViewPagerFragment;

/**
 * One index tab: the paged, cached list of exam news of one type (IndexViewPagerFragment.KEY_TYPE);
 * a tap opens the detail. FavFragment reuses it for the favourites tabs.
 */
public class Test8ListFragment extends BaseRecyclerViewPageFragment<RespTest8> {

	/** The tab's type, read from the arguments. */
	protected String type;

	@Override
	protected void readArguments(Bundle bundle) {
		// The base class reads its own arguments first; only the type is added here.
		super.readArguments(bundle);
		if (bundle != null) {
			// Without a bundle the type stays null, so the request carries a null type and the
			// cache key becomes "index_list_null".
			type = bundle.getString(IndexViewPagerFragment.KEY_TYPE);
		}
	}

	@Override
	protected BaseRecyclerAdapter<RespTest8> createAdapter() {
		return new Test8ListAdapter(getActivity(), BaseRecyclerAdapter.ONLY_FOOTER, readStateChecker);
	}

	@Override
	protected void loadData() {
		// The page number comes from the base class's page state, and the shared callback fills
		// the adapter.
		ApiClient.fetchTestList(type, page.getNextPage(), callback);
	}

	@Override
	public void onItemClick(View view, int position, long id) {
		RespTest8 item = adapter.getItem(position);
		// A position with no item returns null here, and then nothing opens.
		if (item != null) {
			Navigator.openDetail(context, item.getId(), item.getTitle(), item.getType());
			// Runs after navigation, with the same id and the adapter position.
			onItemOpened(item.getId(), position);
		}
	}

	@Override
	protected TypeReference getPageType() {
		// The anonymous subclass keeps the full generic type Page<RespTest8> at runtime so
		// fastjson can build the page with typed items.
		return new TypeReference<Page<RespTest8>>() {
		};
	}

	@Override
	protected String getCacheKey() {
		// One cache entry per tab: the type "news" gives "index_list_news".
		return "index_list_" + type;
	}

	@Override
	protected int getCacheExpireTime() {
		return AppConstants.TIME_HOUR;
	}
}
