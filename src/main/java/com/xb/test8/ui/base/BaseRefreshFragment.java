/*
 * Base fragment with a pull-to-refresh layout and an empty view. onCreateView inflates
 * getLayoutId, then onViewCreated binds views, looks up the swipe and error layouts, and calls
 * initView and then initData. showRefreshing and hideRefreshing switch state and the spinner
 * together, and updateEmptyView shows the empty layout only when hasData returns false.
 */
package com.xb.test8.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.xb.test8.AppConstants;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.service.listener.ViewActionListener;
import com.xb.test8.widget.EmptyLayout;

/**
 * Fragment基类
 *
 */
public abstract class BaseRefreshFragment<T>  extends BaseFragment implements View.OnClickListener,ViewActionListener {


    protected SwipeRefreshLayout refreshLayout;
    protected EmptyLayout emptyLayout;



    protected T data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and the two lookups happen before initView, so subclasses can use refreshLayout
        // and emptyLayout there.
        ButterKnife.bind(this, view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        initView(view);

        initData();
    }



    protected void showRefreshing() {
        // Swipes are turned off so a second refresh cannot start until hideRefreshing.
        state = STATE_REFRESH;
        // The null check lets layouts without the swiperefreshlayout id use these methods.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            refreshLayout.setEnabled(false);
        }
    }

    protected void hideRefreshing() {
        // Ends the refresh and turns swiping on again.
        state = STATE_DONE;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
    }



    /**
     * Returns true by default, so updateEmptyView keeps the empty layout hidden unless a subclass
     * overrides it.
     */
    public boolean hasData(){
        return true;
    }

    public String getEmptyText(){
        return "暂无数据，请点击刷新";
    }

    protected void updateEmptyView(){
        // Needs emptyLayout, which is null when the layout has no error_layout view.
        emptyLayout.setNoDataContent(getEmptyText());
        if (hasData()) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            emptyLayout.setNoDataContent(getEmptyText());
        }
    }

    /**
     * Five minutes by default; subclasses may override it for a longer or shorter cache life.
     */
    protected int getCacheExpireTime() {
        return AppConstants.TIME_5_MIN;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
