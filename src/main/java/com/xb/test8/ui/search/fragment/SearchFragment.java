/*
 * Search screen that shows hot keywords from the server until a search runs, then swaps in a
 * result pager as a child fragment. The keyboard's search action, the search button, the error
 * layout and a tap on a hot tag all lead to performSearch. It rejects empty input; otherwise it
 * hides the hot area and shows results for the field's text. Emptying the field returns to the hot
 * view, and position is passed to each result page created afterwards.
 */
package com.xb.test8.ui.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.utils.CollectionUtil;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;
import com.norvivel.core.widget.TagGroup;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.model.RespHotkey;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.search.viewpager.SearchResultViewPagerFragment;
import com.xb.test8.widget.EmptyLayout;

import java.util.List;

public class SearchFragment extends BaseFragment {
    /**
     * Index handed to the result pager under KEY_POSITION; setPosition only affects pages built
     * after it is called.
     */
    private int position = 0;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hot_view)
    LinearLayout llHotView;
    @BindView(R.id.ll_search_result_view)
    LinearLayout llSearchResult;
    @BindView(R.id.tlv_hot_tagView)
    TagGroup mTagGroup;
    @BindView(R.id.iv_clear_input)
    ImageView mClearBtn;

    @BindView(R.id.error_layout)
    EmptyLayout emptyLayout;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or with the clear button, brings the hot keywords
                // back and hides the results and the clear button. INVISIBLE, unlike GONE, still
                // reserves the button's space.
                if (etSearch.getText().length() == 0) {
                    llSearchResult.setVisibility(View.GONE);
                    llHotView.setVisibility(View.VISIBLE);
                    mClearBtn.setVisibility(View.INVISIBLE);

                } else {
                    mClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action and hardware Enter alike; event is null for
                // plain IME actions. Enter searches on its key-down only; its key-up is just
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        performSearch(etSearch.getText().toString());
                    }
                    // The search action and Enter are consumed even on key-up, so no other handler
                    // sees them.
                    return true;
                }

                // Other actions fall through to the default handling.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        ApiClient.fetchHotkeys(hotkeyCallback);
    }

    private ResponseCallback<RespHotkey> hotkeyCallback = new ResponseCallback<RespHotkey>() {
        @Override
        public void onSuccess(RespHotkey respHotkey) {
            // The empty layout is hidden only when the response is OK and has keys; otherwise it
            // stays as it was.
            if (respHotkey != null && respHotkey.OK() && CollectionUtil.isNotEmpty(respHotkey.getKeys())) {
                showHotKeys(respHotkey.getKeys());

                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }

        @Override
        public void onFailure(String msg) {
            // Failure does nothing beyond what the base callback does.
            super.onFailure(msg);
        }
    };

    private void showHotKeys(List<String> keys) {
        llHotView.setVisibility(View.VISIBLE);

        // Replaces all the tags. Each tap fills the field, puts the caret at the end, hides the
        // keyboard and searches for that tag.
        mTagGroup.setTags(keys);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                etSearch.setText(tag);
                etSearch.setSelection(tag.length());
                etSearch.clearFocus();
                SystemUtils.hideSoftKeyboard(etSearch);

                performSearch(tag);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_clear_input, R.id.error_layout, R.id.searchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
            case R.id.error_layout:
                // Tapping the error layout retries a search with the current text rather than
                // reloading the hot keywords.
                performSearch(etSearch.getText().toString());
                break;
            case R.id.iv_clear_input:
                // Clearing the text fires the text watcher, which restores the hot view.
                etSearch.setText("");
                break;
            case R.id.iv_back:
                // Back closes the whole activity, not just the results.
                getActivity().finish();
                break;
        }
    }

    private  void performSearch(String key) {
        if (StringUtils.isEmpty(key)) {
            AppContext.showToast("请输入搜索内容");
        } else {
            llHotView.setVisibility(View.GONE);
            llSearchResult.setVisibility(View.VISIBLE);
            SystemUtils.hideSoftKeyboard(etSearch);

            // Reads the field again instead of using key. Every caller either fills the field with
            // key first or takes key from the field, so both agree.
            showSearchResult(etSearch.getText().toString());
        }
    }

    public void showSearchResult(String key) {
        try {
            Fragment fragment = new SearchResultViewPagerFragment();
            Bundle b = new Bundle();
            b.putString(SearchResultViewPagerFragment.KEY_KEY, key);
            b.putInt(SearchResultViewPagerFragment.KEY_POSITION, position);
            fragment.setArguments(b);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Each search replaces the container's content with a new result pager and pushes a
            // back-stack entry, so Back steps through earlier searches.
            transaction.replace(R.id.container, fragment, "FLAG_TAG");

            transaction.addToBackStack("FLAG_TAG");
            // Allows the commit even after state is saved, at the cost of losing it on restore.
            // Any exception is only printed.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
