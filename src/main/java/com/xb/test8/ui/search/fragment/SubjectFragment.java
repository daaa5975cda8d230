/*
 * Fills an IndexableLayout with the subjects handed in through the arguments. readArguments stores
 * the list, initView creates the SubjectIndexAdapter and attaches it, and loadData passes the
 * stored list to it. loadData therefore relies on initView having run.
 */
package com.xb.test8.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.model.indexable.IndexedItem;
import com.xb.test8.ui.search.subject.SubjectIndexAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.d;

/**
 * Screen for picking a subject from an indexed list; the data key names the argument it expects:
 * an ArrayList of IndexedItem (name shown, index field sorted and grouped by).
 */
public class SubjectFragment extends BaseFragment{

    public static final String DATA_KEY = "data";
    SubjectIndexAdapter adapter;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    /**
     * Starts empty, so missing or unusable arguments still give an empty list rather than null.
     */
    private List<IndexedItem> subjects = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Any List passes this check; its elements are not checked, so a list of another type
        // fails only later, when items are read as IndexedItem.
        if (bundle != null && bundle.getSerializable(DATA_KEY) instanceof List) {
            subjects = (List<IndexedItem>) bundle.getSerializable(DATA_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_subject;
    }

    @Override
    public void initView(View view) {
        adapter = new SubjectIndexAdapter(getActivity());
        indexableLayout.setAdapter(adapter);
        adapter.a(new d.d_2() {
            @Override
            public void a(View v, int position, String title) {

            }
        });
    }

    @Override
    public void loadData() {
        adapter.setDatas(subjects);
    }
}
