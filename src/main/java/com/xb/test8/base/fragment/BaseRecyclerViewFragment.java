/*
 * Builds a pull-to-refresh, paged list on top of BaseFragment's sequence. initView wires the views
 * and adapter, initData shows any cached first page and resets paging, then loadData calls
 * requestData. The shared callback routes the server answer to onResponse, which parses it, fills
 * the adapter and sets the footer state, or routes errors to onLoadFailed. The loading flag,
 * BaseFragment's state and the page field are shared by the scroll listener, onRefresh and the
 * response handlers, so only one load-more runs at a time and each request knows its page number.
 */
package com.xb.test8.base.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.sunshine.retrofit.callback.HttpCallback;
import com.xb.test8.AppConstants;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.widget.EmptyLayout;

/**
 * Paged list in a RecyclerView. requestData() asks for page.getNextPage() with callback; the answer
 * (parsed as getModelClass(), or as getTypeReference() when that is null) gives the page through
 * getPage(). Page 1 replaces the list and is cached under getCacheKey() for getCacheExpireTime()
 * seconds, so the next start shows it at once while it reloads; later pages are appended when the
 * list is scrolled to its end. Pull to refresh starts again from page 1.
 */
public abstract class BaseRecyclerViewFragment<T, M> extends BaseFragment
        implements BaseRecyclerAdapter.ItemListener, SwipeRefreshLayout.OnRefreshListener {

    protected Context context;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected BaseRecyclerAdapter<T> adapter;
    /** Read state of the items, kept under getCacheKey(). */
    protected BaseAppContext.ReadStateChecker readStateChecker;
    /** The last page shown; a new Page (number 0) before the first. */
    protected Page<T> page = new Page<T>();
    /**
     * True from the start of a request until onLoadFinish; the scroll listener checks it so
     * scrolling near the end cannot start a second load-more.
     */
    private boolean loading;

    /**
     * Network answers pass fromCache false, so page 1 gets cached and onLoadFinish ends the load.
     */
    protected HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(String body) {
            onResponse(body, false);
        }

        @Override
        public void onError(String message) {
            onLoadFailed(message);
        }
    };

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    /** Asks the server for page.getNextPage(), answering to callback. */
    protected abstract void requestData();

    protected abstract Class getModelClass();

    protected abstract Page<T> getPage(M result);

    protected TypeReference getTypeReference() {
        return null;
    }

    protected String getCacheKey() {
        // Defaults to the class's simple name, so every instance of the same subclass shares one
        // cached first page and one read-state store.
        return getClass().getSimpleName();
    }

    /** Lifetime of the cached first page, in seconds. */
    protected int getCacheExpireTime() {
        return AppConstants.TIME_30_MIN;
    }

    protected boolean isRefreshable() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Read state is stored under the same key as the cached page.
        readStateChecker = new BaseAppContext.ReadStateChecker(getCacheKey());
        adapter = createAdapter();
        adapter.setItemListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Only the pull gesture is turned off; onRefresh can still run through the empty layout's
        // retry tap.
        refreshLayout.setEnabled(isRefreshable());
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Loads more only when no request is running, at least one page is shown, the
                // adapter says more pages remain, and the last row is visible; with 20 items plus
                // a footer the count is 21, so it fires once position 20 appears.
                if (!loading && isLoadMoreEnabled() && page.getPageNo() >= 1
                        && adapter.getState() == BaseRecyclerAdapter.STATE_LOAD_MORE
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    state = STATE_LOADMORE;
                    loadData();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first page is cached as the raw response body, so a String means a cached page
        // exists and it is sent through the same parse path.
        Object cached = cache.getAsObject(getCacheKey());
        if (cached instanceof String) {
            onResponse((String) cached, true);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        // loadData() follows at once and asks for page 1 again, which replaces the cached one.
        page = new Page<T>();
        // Page is reset to number 0 and loading is set before loadData runs, so scrolling through
        // the cached rows cannot start a load-more before the fresh first page arrives.
        loading = true;
    }

    @Override
    protected void loadData() {
        requestData();
    }

    @Override
    public void onRefresh() {
        // Only a refresh already in flight blocks a new one; a refresh during a load-more still
        // starts and resets page to 0.
        if (loading && state == STATE_REFRESH) {
            return;
        }
        loading = true;
        state = STATE_REFRESH;
        page = new Page<T>();
        loadData();
    }

    @SuppressWarnings("unchecked")
    protected M parseResult(String body) {
        Class modelClass = getModelClass();
        // The model class takes priority; the type reference is used only when getModelClass()
        // returns null.
        return (M) (modelClass != null ? JSON.parseObject(body, modelClass)
                : JSON.parseObject(body, getTypeReference()));
    }

    protected void onResponse(String body, boolean fromCache) {
        Page<T> result = null;
        String reason = null;
        try {
            M response = parseResult(body);
            // A Result that is not OK yields its reason, which reaches onLoadFailed and is shown
            // as the toast text when rows already exist.
            if (response instanceof Result && !((Result) response).OK()) {
                reason = ((Result) response).getReason();
            } else if (response != null) {
                result = getPage(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cached body that fails to parse is dropped silently, while a failed network answer is
        // reported.
        if (result == null) {
            if (!fromCache) {
                onLoadFailed(reason);
            }
            return;
        }
        if (result.getPageNo() < 1) {
            // A page with no number is assumed to be page 1 when it comes from the cache; a
            // network page gets page.getNextPage(), the number requestData asked for, because page
            // still holds the previous page at this point.
            result.setPageNo(fromCache ? 1 : page.getNextPage());
        }
        boolean first = result.getPageNo() == 1;
        if (first && !fromCache) {
            // Only a fresh first page is cached, and the cache is written before the isAdded
            // check, so the answer is kept even if the fragment has left its activity.
            cache.put(getCacheKey(), body, getCacheExpireTime());
        }
        if (!isAdded() || adapter == null) {
            return;
        }
        if (first) {
            // Clears without notifying; addData right below calls notifyDataSetChanged.
            adapter.getData().clear();
        }
        page = result;
        adapter.addData(result.getResult());
        if (adapter.getData().isEmpty()) {
            adapter.setState(BaseRecyclerAdapter.STATE_EMPTY);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // More pages remain when the next page number is above the current one; for example
            // page 3 with next page 4 gives STATE_LOAD_MORE, and a next page equal to 3 gives
            // STATE_NO_MORE.
            adapter.setState(isLoadMoreEnabled() && result.getNextPage() > result.getPageNo()
                    ? BaseRecyclerAdapter.STATE_LOAD_MORE : BaseRecyclerAdapter.STATE_NO_MORE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        if (!fromCache) {
            // A cached result does not end the load, because the network request from initData is
            // still pending.
            onLoadFinish();
        }
    }

    protected void onLoadFailed(String message) {
        // Runs before the isAdded check so the loading flag and spinner are reset even when the
        // fragment is detached.
        onLoadFinish();
        if (!isAdded() || adapter == null) {
            return;
        }
        // With no rows, the full-screen error offers a retry tap; when rows exist they stay on
        // screen and only a toast is shown.
        if (adapter.getData().isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            AppContext.showToast(message != null ? message : getString(R.string.tip_load_failed));
        }
    }

    private void onLoadFinish() {
        loading = false;
        state = STATE_NONE;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Marks the item read and redraws its row. */
    protected void markAsRead(Long id, int position) {
        readStateChecker.markRead(id);
        // Rebinding the row lets the subclass's bind code read the new state from
        // readStateChecker.
        adapter.notifyItemChanged(position);
    }

    /**
     * Hook for subclasses that open an item some other way; by default it only marks the item
     * read.
     */
    protected void onItemOpened(Long id, int position) {
        markAsRead(id, position);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        T item = adapter.getItem(position);
        // Only Entity items are marked, using the entity's own id rather than the adapter id
        // passed in.
        if (item instanceof Entity) {
            markAsRead(((Entity) item).getId(), position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, long id) {
    }
}
