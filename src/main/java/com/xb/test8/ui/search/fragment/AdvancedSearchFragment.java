/*
 * Collects a province, subject, month and keywords for an advanced search. It then either opens
 * the search result page or saves the same criteria as a notification on the server. Province and
 * subject options come from a search index, loaded from the cache or fetched once; both of their
 * click handlers check for it first. Each picker writes its choice into a text view, and subject
 * and month also keep a machine form in the view's tag, which onSearch and the pickers read back.
 */
package com.xb.test8.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.g;

import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.DateUtil;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;
import com.xb.test8.AppConstants;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.model.RespASearchIndex;
import com.xb.test8.model.SimpleBackPage;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.search.viewpager.SearchResultViewPagerFragment;
import com.xb.test8.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

public class AdvancedSearchFragment extends BaseFragment {

    /**
     * Key for the cached index; initData reads it, and the fetch callback writes it.
     */
    private static String CACHE_KEY_SEARCH_INDEX = "a_search_index";

    @BindView(R.id.search_city)
    TextView tvProvince;
    @BindView(R.id.search_type)
    TextView tvSubject;
    @BindView(R.id.search_month)
    TextView tvMonth;
    @BindView(R.id.search_keywords)
    EditText tvKeywords;

    /**
     * Null until it is loaded from the cache or fetched. While it is null, onSelectCity and
     * onSelectSubject only show a toast and return.
     */
    private RespASearchIndex searchIndex;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advanced_search;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // The search index is cached for three days; until the first fetch succeeds searchIndex
        // stays null and the pickers below only show a message.
        searchIndex = (RespASearchIndex)cache.getAsObject(CACHE_KEY_SEARCH_INDEX);

        // Only a cache miss triggers a request. A failed or non-OK response leaves searchIndex
        // null, and nothing in this fragment fetches again until initData runs again.
        if (searchIndex == null) {
            ApiClient.fetchSearchIndex(new ResponseCallback<RespASearchIndex>() {
                @Override
                public void onSuccess(RespASearchIndex response) {
                    if (response != null && response.OK()) {
                        searchIndex = response;

                        cache.put(CACHE_KEY_SEARCH_INDEX, searchIndex, AppConstants.TIME_3_DAYS);
                    }
                }
            });
        }
    }

    @OnClick(R.id.search_city)
    public void onSelectCity() {
        if (searchIndex == null) {
            ToastUtils.showToast(getString(R.string.tip_load_failed));
            return;
        }
        // The province options are the index's domain labels.
        final g cityPicker = new g(getActivity(),
                searchIndex.getDomainsLabel());
        AppUtils.setPickerStyle(activity, cityPicker);

        // The province already on screen, when not empty, is handed to the picker before the
        // callback is set.
        String province = tvProvince.getText().toString();
        if (StringUtils.isNotEmpty(province)) {
            cityPicker.c(province);
        }

        cityPicker.a(new g.a() {
            @Override
            public void a(int i, String s) {
                // The string passed to this callback becomes the province text that onSearch and
                // onSaveNotify check and send.
                tvProvince.setText(s);
            }
        });
        cityPicker.t();
    }

    @OnClick(R.id.search_type)
    public void onSelectSubject() {
        if (searchIndex == null) {
            ToastUtils.showToast(getString(R.string.tip_load_failed));
            return;
        }
        // Feeds the picker from the index. The first list is the group list, and the list for a
        // first index is that group's subject labels. The two-index overload yields null.
        LinkagePicker.a provider = new LinkagePicker.a() {

            @Override
            public boolean a() {
                return true;
            }

            @NonNull
            @Override
            public List<String> c() {
                return searchIndex.getGroupList();
            }

            @NonNull
            @Override
            public List<String> b(int firstIndex) {
                return searchIndex.getSubjectSecLabels(firstIndex);
            }

            @Nullable
            @Override
            public List<String> b(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker subjectPicker = new LinkagePicker<>(getActivity(), provider);
        AppUtils.setPickerStyle(activity, subjectPicker);

        // The tag, written by the callback below in the form group-subject, restores both indexes.
        // For example, tag "X-Y" sets groupIndex to the position of "X" in the group list and the
        // second index to the position of "Y" in that group's subject list.
        if (tvSubject.getTag() != null) {
            String tag = tvSubject.getTag().toString();
            int groupIndex = searchIndex.getGroupList().indexOf(tag.split("-")[0]);
            subjectPicker.a(groupIndex, searchIndex.getSubjects().get(searchIndex.getGroupList().get(groupIndex)).indexOf(tag.split("-")[1]));
        }
        subjectPicker.a(new LinkagePicker.e() {
            @Override
            public void a(String s, String s1, String s2) {
                // Only the subject label s1 is shown and later sent as the subject; the group s is
                // kept only in the tag.
                tvSubject.setText(s1);
                tvSubject.setTag(s+"-"+s1);
            }
        });
        subjectPicker.t();
    }

    @OnClick(R.id.search_month)
    public void onSelectTestDate() {
        cn.qqtheme.framework.picker.c testDatePicker = new cn.qqtheme.framework.picker.c(getActivity(),
                1);
        AppUtils.setPickerStyle(activity, testDatePicker);

        testDatePicker.d(2067, 12, 31);
        testDatePicker.c(1867, 1, 1);
        testDatePicker.a(true);


        // Defaults to the current year and month when no month has been picked yet.
        Calendar calendar = Calendar.getInstance();
        if (tvMonth.getTag() != null) {
            calendar.setTime(DateUtil.parse(tvMonth.getTag().toString(), "yyyy-MM"));
        }
        // Calendar.MONTH counts from 0, so 1 is added. A tag with month 03 parses to MONTH 2, and
        // 3 is passed back.
        testDatePicker.h(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
        testDatePicker.a(new cn.qqtheme.framework.picker.c.f() {
            @Override
            public void a(String year, String month) {
                // The text is the display form, while the tag keeps year-month. DateUtil parses
                // the tag above as yyyy-MM, and onSearch sends it.
                tvMonth.setText(year + "年" + month + "月");
                tvMonth.setTag(year + "-" + month);
            }
        });

        testDatePicker.a(new cn.qqtheme.framework.picker.c.a() {
            @Override
            public void onCancel() {
                // Cancelling clears the month entirely, so onSearch then sends an empty month.
                tvMonth.setText("");
                tvMonth.setTag(null);
            }
        });

        testDatePicker.t();
    }

    @OnClick(R.id.btn_submit)
    public void onSearch() {
        String province = tvProvince.getText().toString();
        String subject = tvSubject.getText().toString();
        // Month is optional; it stays empty unless a month tag is set.
        String month = "";
        String keywords = tvKeywords.getText().toString();

        // Province and subject are required, but keywords may be empty.
        if (StringUtils.isEmpty(province)) {
            ToastUtils.showToast("请先选择考试省份");
            return;
        }

        if (StringUtils.isEmpty(subject)) {
            ToastUtils.showToast("请先选择考试类型");
            return;
        }

        if(tvMonth.getTag()!=null){
            month=tvMonth.getTag().toString();

        }

        Bundle bundle = new Bundle();
        bundle.putString(SearchResultViewPagerFragment.KEY_KEY, keywords);
        bundle.putString(SearchResultViewPagerFragment.KEY_PROVINCE, province);
        bundle.putString(SearchResultViewPagerFragment.KEY_SUBJECT, subject);
        bundle.putString(SearchResultViewPagerFragment.KEY_TESTMONTH, month);
        // All four values reach the result page in the bundle, under
        // SearchResultViewPagerFragment's keys.
        Navigator.showSimpleBack(activity, SimpleBackPage.SEARCH_RESULT_VIEWPAGE, bundle);
    }

    @OnClick(R.id.btn_save_notify)
    public void onSaveNotify() {
        String province = tvProvince.getText().toString();
        String subject = tvSubject.getText().toString();
        // Unlike onSearch, the month here is the displayed text with its year and month suffixes,
        // not the tag. It is empty when no month was picked.
        String month = tvMonth.getText().toString();
        String keywords = tvKeywords.getText().toString();

        if (StringUtils.isEmpty(province)) {
            ToastUtils.showToast("请先选择考试省份");
            return;
        }

        if (StringUtils.isEmpty(subject)) {
            ToastUtils.showToast("请先选择考试类型");
            return;
        }

        // Uses the same required fields as onSearch, and only the server's answer is reported,
        // through a toast.
        ApiClient.saveMessage(keywords, province, subject, month, new ResponseCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result != null && result.OK()) {
                    ToastUtils.showToast("添加成功，可以在我的通知里面查看");
                } else if (result != null) {
                    ToastUtils.showToast(result.getReason());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures show the message passed in.
                ToastUtils.showToast(msg);
            }
        });
    }
}
