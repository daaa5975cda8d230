/*
 * Shared paging logic for list screens. currentPage and the inherited state field (STATE_NONE,
 * STATE_REFRESH, STATE_LOADMORE) are the shared state: refresh and retry reset the page to 1, and
 * scrolling to the end advances it. Subclasses end each request through onLoadFinish,
 * onRefreshSuccess, onLoadError or onEntityLoaded. onLoadFinish, which onLoadError also runs, puts
 * state back to STATE_NONE so the next page can be requested. The parsing helpers use fastjson,
 * with the entity class taken from the subclass's type argument.
 */
package com.xb.test8.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.GenericTypeUtils;
import com.xb.test8.AppConstants;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.widget.EmptyLayout;

import java.io.Serializable;
import java.util.List;

/**
 * List of T (the first type argument of the subclass) in a RecyclerView with pull to refresh and
 * an error layout: loadData(forceRefresh) asks requestData() for currentPage, the end of the list
 * asks for the next page while the adapter's state says more may follow. Row taps reach
 * onItemClick(AdapterView, View, int, long) with a null parent.
 */
public abstract class BaseListFragment<T extends Entity> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, BaseRecyclerAdapter.ItemListener {

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mListView;
    protected EmptyLayout mErrorLayout;
    protected BaseRecyclerAdapter<T> adapter;
    /**
     * The 1-based page number that requestData sends; it is raised before a load-more request and
     * lowered again by onLoadError.
     */
    protected int currentPage = 1;

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    /** Asks the server for currentPage. */
    protected abstract void requestData();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        mListView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                onEmptyClick();
            }
        });
        adapter = createAdapter();
        adapter.setItemListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(adapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Load more fires only when no load is running, the adapter expects more rows, it
                // already shows data and its last position is visible. Setting STATE_LOADMORE
                // before the request keeps further scroll events from asking for the same page
                // again.
                if (state == STATE_NONE && adapter.getState() == BaseRecyclerAdapter.STATE_LOAD_MORE
                        && !adapter.getData().isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    loadData(false);
                }
            }
        });
        initWebView(view);
    }

    protected void initWebView(View view) {
    }

    @Override
    protected void loadData() {
        // The first load shows the error layout's full-screen loading state before requesting page
        // currentPage.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(false);
    }

    protected void loadData(boolean forceRefresh) {
        requestData();
    }

    @Override
    public void onRefresh() {
        // A refresh already in progress is not restarted; starting one resets to page 1 so
        // requestData fetches the first page again.
        if (state == STATE_REFRESH) {
            return;
        }
        state = STATE_REFRESH;
        currentPage = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        loadData(true);
    }

    public void onEmptyClick() {
        currentPage = 1;
        loadData(true);
    }

    protected void onRefreshSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void onLoadFinish() {
        state = STATE_NONE;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void onLoadError(String message) {
        onLoadFinish();
        // This undoes the increment of a failed load more: if page 3 fails, currentPage goes back
        // to 2 and the next scroll asks for page 3 again. Page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        // With nothing shown, the error layout takes the screen and tapping it retries through
        // onEmptyClick. With rows already shown, they are kept and the error only appears as a
        // toast, which uses tip_load_failed when message is null.
        if (adapter.getData().isEmpty()) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            AppContext.showToast(message != null ? message : getString(R.string.tip_load_failed));
        }
    }

    /** A single loaded object, such as the header of the list, has arrived: the page is shown. */
    protected void onEntityLoaded(T entity) {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    protected String getCacheKey() {
        // Gives one cache entry per subclass and page, the class's simple name followed by _2 for
        // page 2; Test8DetailFragment replaces it with a per-id key.
        return getClass().getSimpleName() + "_" + currentPage;
    }

    protected int getCacheExpireTime() {
        return AppConstants.TIME_30_MIN;
    }

    protected boolean needAutoRefresh() {
        return true;
    }

    protected boolean skipCache() {
        return false;
    }

    protected boolean needShowEmptyNoData() {
        return true;
    }

    protected int getPageSize() {
        return 20;
    }

    @SuppressWarnings("unchecked")
    protected Class<T> getEntityClass() {
        return GenericTypeUtils.getFirstTypeArgument(getClass());
    }

    protected Entity parseEntity(String body) {
        return JSON.parseObject(body, getEntityClass());
    }

    protected Entity readEntity(Serializable cached) {
        return (Entity) cached;
    }

    protected Page<T> parsePage(String body) {
        // The entity class is handed to the TypeReference so fastjson can fill Page<T> with real T
        // objects, which erasure alone would leave unresolved.
        return JSON.parseObject(body, new TypeReference<Page<T>>(getEntityClass()) {
        });
    }

    @SuppressWarnings("unchecked")
    protected Page<T> readPage(Serializable cached) {
        // The cast is unchecked, so a cache entry holding items of another type fails with
        // ClassCastException only when those items are used.
        return (Page<T>) cached;
    }

    protected boolean containsItem(List<T> items, T item) {
        for (T t : items) {
            // Items match by id only: an item in the list with a null id never matches, and
            // nothing matches when the searched item's id is null.
            if (t.getId() != null && t.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Adapter taps are forwarded with a null AdapterView, so subclasses only override the
        // four-argument form.
        onItemClick(null, view, position, id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onItemLongClick(View view, int position, long id) {
    }
}
