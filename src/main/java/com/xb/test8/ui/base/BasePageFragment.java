/*
 * Loads a paged list from the network or from a cache and fills the adapter page by page. loadData
 * picks the source: with no network, or with a cached first page and no forced refresh,
 * CachedPageLoadTask reads the cache; otherwise requestData fetches. A network response goes
 * through onDataLoaded to NetworkPageTask, which parses in the background, starts SavePageTask to
 * cache the page for 30 minutes, then shows it or falls back to the cached copy on failure.
 * showPage removes duplicates, sets the adapter's footer state and appends the items. At most one
 * parse task and one cache task are tracked; starting one cancels the one before.
 */
package com.xb.test8.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;
import com.xb.test8.AppConstants;
import com.xb.test8.AppContext;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.widget.EmptyLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public abstract class BasePageFragment<T extends Entity> extends BaseListFragment<T> implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Held so a newer response can cancel the parse still running for an older one.
     */
    private NetworkPageTask loadTask;

    /**
     * Held so a newer cache read can cancel an earlier one.
     */
    private AsyncTask<String, Void, Page<T>> cacheTask;

    protected JsonResponseHandler responseHandler = new JsonResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            onDataLoaded(responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @Override
    protected void loadData(boolean forceRefresh) {
        String key = getCacheKey();
        // skipCache() overrides everything: when it is true the data is always requested.
        if (!skipCache() && shouldLoadFromCache(key, forceRefresh)) {
            // The cache is only read while attached; otherwise nothing is loaded.
            if (isAdded()) {
                loadFromCache(key);
            }
        } else {
            requestData();
        }
    }

    /** should load data from cache **/
    private boolean shouldLoadFromCache(String key, boolean forceRefresh) {
        // && binds tighter than ||, so no network alone picks the cache; with a network the cache
        // is used only for page 1, with an entry present and no forced refresh, e.g. page 2 online
        // goes to requestData.
        return !SystemUtils.isNetworkAvailable()
                || cache.getAsObject(key) != null && !forceRefresh && currentPage == 1;
    }

    protected void onDataLoaded(Object result) {
        // As in the header fragment, the refresh time is stamped before the isAdded check.
        if (currentPage == 1 && needAutoRefresh()) {
            AppContext.setRefreshTime(getCacheKey(), StringUtils.getCurrentTimeStr());
        }
        if (!isAdded()) return;
        if (state == STATE_REFRESH) onRefreshSuccess();// 下拉刷新
        startParseTask(result);
    }

    /**
     * parse and saving the result
     **/
    class NetworkPageTask extends AsyncTask<Void, Void, String> {
        private Object result;
        private boolean failed;
        private Page<T> page;

        public NetworkPageTask(Object result) {
            this.result = result;
        }

        @Override
        protected String doInBackground(Void... params) {
            // The cache write runs as a separate task, so parsing does not wait for it.
            try {
                // parse data
                page = parsePage((String) result);
                // cache data on second thread
                new SavePageTask(getActivity(), page, getCacheKey()).execute();
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // A parse exception, a null page or a page that is not OK all fall back to the cached
            // copy, whose task then calls onLoadFinish.
            if (failed || page == null || !page.OK()) loadFromCache(getCacheKey());
            else {
                showPage(page);
                onLoadFinish();
            }
        }
    }

    private void startParseTask(Object result) {
        // Cancelling first means only the newest response is parsed and shown.
        cancelParseTask();
        loadTask = new NetworkPageTask(result);
        loadTask.execute();
    }

    private void cancelParseTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * loading cached page
     */
    private void loadFromCache(String key) {
        cancelCacheTask();
        cacheTask = new CachedPageLoadTask(getActivity()).execute(key);
    }

    private void cancelCacheTask() {
        if (cacheTask != null) {
            cacheTask.cancel(true);
            cacheTask = null;
        }
    }

    protected void showPage(Page<T> page) {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Page 1 replaces the list; later pages are appended.
        if (currentPage == 1) adapter.clear();
        // 去重
        for (int i = 0; i < page.getResult().size(); i++) {
            if (containsItem(adapter.getData(), page.getResult()
                    .get(i))) {
                page.getResult().remove(i);
                i--;
            }
        }
        int adapterState;
        // Empty when nothing at all is shown, no more when the page is short (last page), else more
        // pages may follow.
        if ((adapter.getCount() + page.getResult().size()) == 0) {
            adapterState = BaseRecyclerAdapter.STATE_EMPTY;
        } else if (page.getResult().size() == 0
                || page.getResult().size() < getPageSize()) {
            adapterState = BaseRecyclerAdapter.STATE_NO_MORE;
            adapter.notifyDataSetChanged();
        } else {
            adapterState = BaseRecyclerAdapter.STATE_LOAD_MORE;
        }
        adapter.setState(adapterState);
        adapter.addData(page.getResult());
        // When the adapter counts exactly one entry after adding, needShowEmptyNoData chooses
        // between the no-data layout and the adapter's empty state.
        if (adapter.getCount() == 1) {
            if (needShowEmptyNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                adapter.setState(BaseRecyclerAdapter.STATE_EMPTY);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the page for a fixed 30 minutes, not getCacheExpireTime.
     */
    private class SavePageTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<Context> contextRef;
        private final Page<T> page;
        private final String key;

        private SavePageTask(Context context, Page<T> page, String key) {
            contextRef = new WeakReference<Context>(context);
            this.page = page;
            this.key = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            cache.put(key, page,
                    AppConstants.TIME_30_MIN);
            return null;
        }
    }

    /**
     * Reads the cached object off the UI thread and converts it with readPage; the result is
     * handled back on the UI thread.
     */
    private class CachedPageLoadTask extends AsyncTask<String, Void, Page<T>> {
        private final WeakReference<Context> contextRef;

        private CachedPageLoadTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected Page<T> doInBackground(String... params) {
            // read cached page
            Serializable seri = (Serializable) cache.getAsObject(params[0]);
            return readPage(seri);
        }

        @Override
        protected void onPostExecute(Page<T> page) {
            super.onPostExecute(page);
            onCachedPageLoaded(page);
        }

        protected void onCachedPageLoaded(Page<T> page) {
            // A null page, when nothing is cached or readPage returns null, is a load error;
            // onLoadFinish runs either way.
            if (page != null) {
                showPage(page);
            } else {
                onLoadError(null);
            }
            onLoadFinish();
        }
    }

}
