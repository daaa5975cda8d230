/*
 * Shows the messages of one notification type as a list. The type's group and customer id come
 * from the fragment arguments and are used both in the list request and in the cache key. Tapping
 * a row opens that message and then marks it read. Only one page is fetched, because loading more
 * is turned off.
 */
package com.xb.test8.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.norvivel.core.bean.Page;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.base.fragment.BaseRecyclerViewPageFragment;
import com.xb.test8.model.Messages;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.message.adapter.NotificationAdapter;

public class NotificationFragment extends BaseRecyclerViewPageFragment<Messages> {

    private String group;
    /**
     * Stays null when no arguments bundle was given. Otherwise it holds the bundle's value, which
     * is 0 when the key is absent.
     */
    private Long customerId;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            group = bundle.getString(NotificationTypeFragment.groupKey);
            customerId = bundle.getLong(NotificationTypeFragment.customerIdKey);
        }
    }

    /**
     * One key per type, so that the first page cached for one type is not shown (nor its read
     * state mixed) when another type's messages open.
     */
    @Override
    protected String getCacheKey() {
        return "notification_" + group + "_" + customerId;
    }

    @Override
    protected BaseRecyclerAdapter<Messages> createAdapter() {
        return new NotificationAdapter(getActivity(), BaseRecyclerAdapter.ONLY_FOOTER, readStateChecker);
    }

    @Override
    protected void loadData() {
        // The page number comes from page, and the response goes to the shared callback.
        ApiClient.fetchNotificationList(group, customerId, page.getNextPage(), callback);
    }

    @Override
    public void onItemClick(View view, int position, long rowid) {
        Messages messageInfo = adapter.getItem(position);
        if (messageInfo != null) {
            Navigator.openMessage(getActivity(), messageInfo.getMid(),
                    messageInfo.getMbtype(),messageInfo.getMgroup(),  messageInfo.getMtype(),  messageInfo.getUri(),
                    false);
            // Runs after the message is opened, with both the message id and its row position.
            markAsRead(messageInfo.getId(), position);
        }
    }

    @Override
    protected TypeReference getPageType() {
        // The anonymous subclass keeps the full generic type Page<Messages>, which a plain class
        // literal would lose, so fastjson can build a typed page.
        return new TypeReference<Page<Messages>>() {
        };
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }
}
