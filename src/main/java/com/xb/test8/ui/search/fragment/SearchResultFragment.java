/*
 * Shows one list of search results for a single category code, with the search filters taken from
 * the fragment arguments. The base recycler fragment drives loading: requestData asks the API
 * client for the next page, and getPage turns the RespSearch reply into a page of RespTest8 items.
 * Results are cached for one hour under a key built from the code. Pull-to-refresh is turned off,
 * and tapping a row opens its detail screen.
 */
package com.xb.test8.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.norvivel.core.bean.Page;
import com.xb.test8.AppConstants;
import com.xb.test8.base.fragment.BaseRecyclerViewFragment;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.RespSearch;
import com.xb.test8.model.RespTest8;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.index.adapter.Test8ListAdapter;
import com.xb.test8.ui.search.viewpager.SearchResultViewPagerFragment;

public class SearchResultFragment extends BaseRecyclerViewFragment<RespTest8, RespSearch> {
    private String code;
    private String key;
    private String province;
    private String subject;
    private String testMonth;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Without arguments every filter stays null and is passed to the search call that way.
        if (bundle != null) {
            code = bundle.getString(SearchResultViewPagerFragment.KEY_CODE);
            key = bundle.getString(SearchResultViewPagerFragment.KEY_KEY);
            province = bundle.getString(SearchResultViewPagerFragment.KEY_PROVINCE);
            subject = bundle.getString(SearchResultViewPagerFragment.KEY_SUBJECT);
            testMonth = bundle.getString(SearchResultViewPagerFragment.KEY_TESTMONTH);
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Only a non-null item opens its detail and is then reported to onItemOpened with its id
        // and row position.
        final RespTest8 data = adapter.getItem(position);
        //当数据:项不为null
        if (data != null) {
            Navigator.openDetail(context, data.getId(), data.getTitle(), data.getType());
            onItemOpened(data.getId(), position);
        }
    }
    /**
     * 加载test8检索结果
     */
    @Override
    protected void requestData() {
        ApiClient.searchAdvanced(code,key,province,subject,testMonth,page.getNextPage(),callback);
    }

    @Override
    protected BaseRecyclerAdapter<RespTest8> createAdapter() {
        return new Test8ListAdapter(getActivity(), BaseRecyclerAdapter.ONLY_FOOTER, readStateChecker);
    }

    @Override
    protected Page<RespTest8> getPage(RespSearch result) {
        return result.getTest8Page();
    }

    @Override
    protected Class getModelClass() {
        return RespSearch.class;
    }

    @Override
    protected TypeReference getTypeReference() {
        return new TypeReference<Page<RespTest8>>() {
        };
    }

    @Override
    protected String getCacheKey() {
        // Only the code goes into the key, so two lists with the same code but different filters
        // share one cache entry.
        return "test8_list_" + code;
    }

    @Override
    protected int getCacheExpireTime() {
        return AppConstants.TIME_HOUR;
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }
}
