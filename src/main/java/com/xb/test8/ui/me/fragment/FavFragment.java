package com.xb.test8.ui.me.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.flyco.dialog.listener.OnBtnClickL;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.DialogUtils;
import com.sunshine.retrofit.callback.ResponseCallback;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.base.fragment.BaseRecyclerViewPageFragment;
import com.xb.test8.model.RespTest8;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.index.adapter.Test8ListAdapter;
import com.xb.test8.ui.me.viewpager.FavViewPagerFragment;

import java.util.Collections;

/**
 * One favourites tab: the logged-in user's favourites of one type (FavViewPagerFragment.KEY_CODE),
 * paged with ApiClient.fetchFavoriteList (logged out, the server's reason shows). A tap opens the
 * detail; a long press asks, then removes the favourite (ApiClient.deleteFavorites) and reloads.
 */
public class FavFragment extends BaseRecyclerViewPageFragment<RespTest8> {

	private String code;

	@Override
	protected void readArguments(Bundle bundle) {
		super.readArguments(bundle);
		if (bundle != null) {
			code = bundle.getString(FavViewPagerFragment.KEY_CODE);
		}
	}

	@Override
	protected BaseRecyclerAdapter<RespTest8> createAdapter() {
		return new Test8ListAdapter(getActivity(), BaseRecyclerAdapter.ONLY_FOOTER, items);
	}

	@Override
	protected void loadData() {
		ApiClient.fetchFavoriteList(page.getNextPage(), code, callback);
	}

	@Override
	public void onItemClick(View view, int position, long id) {
		RespTest8 item = adapter.getItem(position);
		if (item != null) {
			Navigator.openDetail(context, item.getId(), item.getTitle(), item.getType());
			onItemOpened(item.getId(), position);
		}
	}

	@Override
	public void onItemLongClick(View view, int position, long id) {
		final RespTest8 item = adapter.getItem(position);
		if (item == null) {
			return;
		}
		DialogUtils.showMessageDialog(activity, getString(R.string.tip_fav_delete_confirm), new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				ApiClient.deleteFavorites(Collections.singletonList(item.getId()), new ResponseCallback<Result>() {
					@Override
					public void onSuccess(Result result) {
						if (result.OK()) {
							AppContext.showToast(R.string.tip_fav_deleted);
							if (isAdded()) {
								onRefresh();
							}
						} else {
							AppContext.showToast(result.getReason());
						}
					}

					@Override
					public void onFailure(String message) {
						AppContext.showToast(R.string.tip_load_failed);
					}
				});
			}
		});
	}

	@Override
	protected TypeReference getPageType() {
		return new TypeReference<Page<RespTest8>>() {
		};
	}

	@Override
	protected String getCacheKey() {
		// Per user, so one user's favourites are not shown to the next.
		User user = AppContext.getInstance().getLoginUser();
		return "fav_list_" + (user == null ? "" : user.getId()) + "_" + code;
	}
}
