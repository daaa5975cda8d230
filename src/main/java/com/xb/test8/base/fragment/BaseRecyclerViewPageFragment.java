package com.xb.test8.base.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norvivel.core.bean.Page;

/**
 * Paged list whose answer is the page itself, parsed as getPageType(). The subclass's loadData()
 * asks for page.getNextPage() with callback.
 */
public abstract class BaseRecyclerViewPageFragment<T> extends BaseRecyclerViewFragment<T, Page<T>> {

    protected abstract TypeReference getPageType();

    @Override
    protected abstract void loadData();

    @Override
    protected void requestData() {
        // The subclass's loadData replaces the base one, so this does not loop.
        loadData();
    }

    @Override
    protected Class getModelClass() {
        // A null class makes parseResult use getPageType().
        return null;
    }

    @Override
    protected TypeReference getTypeReference() {
        return getPageType();
    }

    @Override
    protected Page<T> getPage(Page<T> result) {
        return result;
    }
}
