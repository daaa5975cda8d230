package com.xb.test8.ui.me.fragment;

import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.DialogUtils;
import com.sunshine.retrofit.callback.ResponseCallback;
import com.xb.test8.AppConstants;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.model.RespTest8;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.index.fragment.Test8ListFragment;

import java.util.Collections;

/**
 * One favourites tab: the logged-in user's favourites of one type (the tab code, read as
 * Test8ListFragment's type), paged with ApiClient.fetchFavoriteList (logged out, the server's reason
 * shows). A tap opens the detail, as on the index; a long press asks, then removes the favourite
 * (ApiClient.deleteFavorites) and reloads.
 */
public class FavFragment extends Test8ListFragment {

	@Override
	protected void loadData() {
		// The order differs from fetchTestList: page first, then type.
		ApiClient.fetchFavoriteList(page.getNextPage(), type, callback);
	}

	@Override
	public void onItemLongClick(View view, int position, long id) {
		// A null item opens no dialog.
		final RespTest8 item = adapter.getItem(position);
		if (item == null) {
			return;
		}
		DialogUtils.showMessageDialog(activity, getString(R.string.tip_fav_delete_confirm), new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				// The API takes a list of ids, so a single favourite is sent as a one-element
				// list.
				ApiClient.deleteFavorites(Collections.singletonList(item.getId()), new ResponseCallback<Result>() {
					@Override
					public void onSuccess(Result result) {
						if (result.OK()) {
							AppContext.showToast(R.string.tip_fav_deleted);
							// The answer can arrive after the fragment is detached. Only then is
							// the refresh skipped, though the toast still shows.
							if (isAdded()) {
								onRefresh();
							}
						} else {
							// The server's own reason is shown, for instance when the user is
							// logged out.
							AppContext.showToast(result.getReason());
						}
					}

					@Override
					public void onFailure(String message) {
						// On a transport failure the list is left as it is.
						AppContext.showToast(R.string.tip_load_failed);
					}
				});
			}
		});
	}

	@Override
	protected String getCacheKey() {
		// Per user, so one user's favourites are not shown to the next.
		User user = AppContext.getInstance().getLoginUser();
		// When logged out the key is "fav_list__" plus the type, which is kept apart from every
		// user's key.
		return "fav_list_" + (user == null ? "" : user.getId()) + "_" + type;
	}

	/** The base lifetime of the cached first page (30 minutes), not the index lists' hour. */
	@Override
	protected int getCacheExpireTime() {
		return AppConstants.TIME_30_MIN;
	}
}
