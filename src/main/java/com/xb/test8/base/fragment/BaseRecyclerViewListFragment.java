package com.xb.test8.base.fragment;

import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;

import java.util.List;

/**
 * Whole list in one answer: the subclass's loadData() requests it with callback, the answer is
 * parsed as getResponseClass() and parseList() takes the items out of it.
 */
public abstract class BaseRecyclerViewListFragment<T> extends BaseRecyclerViewFragment<T, Result> {

    protected abstract Class getResponseClass();

    protected abstract List<T> parseList(Result result);

    @Override
    protected abstract void loadData();

    @Override
    protected void requestData() {
        // The subclass's loadData replaces the base one, which calls requestData, so this does not
        // loop.
        loadData();
    }

    @Override
    protected Class getModelClass() {
        return getResponseClass();
    }

    @Override
    protected Page<T> getPage(Result result) {
        Page<T> page = new Page<T>();
        page.setPageNo(1);
        // A null list from parseList throws on size(), and onResponse treats that as a failed
        // answer.
        page.setResult(parseList(result));
        page.setPageSize(page.getResult().size());
        page.setTotalCount(page.getResult().size());
        return page;
    }
}
