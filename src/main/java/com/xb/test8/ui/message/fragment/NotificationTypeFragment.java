/*
 * Lists the notification types from a single request without paging, cached under one fixed key.
 * Tapping a type opens the message list for that type, passing its code and mid. A long press asks
 * for confirmation and then asks the server to delete by the type's mid, reporting the outcome
 * only as a toast. The two public keys name the argument entries that
 * NotificationFragment.readArguments reads back.
 */
package com.xb.test8.ui.message.fragment;

import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.sunshine.retrofit.callback.ResponseCallback;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.ToastUtils;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.base.fragment.BaseRecyclerViewListFragment;
import com.xb.test8.model.RespNotificationType;
import com.xb.test8.service.ApiClient;
import com.xb.test8.ui.Navigator;
import com.xb.test8.ui.message.adapter.NotificationTypeAdapter;

import java.util.List;

public class NotificationTypeFragment extends BaseRecyclerViewListFragment implements BaseRecyclerAdapter.ItemListener {

    /**
     * Bundle keys shared with NotificationFragment.readArguments, so changing them here also
     * changes what it reads.
     */
    public static String groupKey = "mgroup";
    public static String customerIdKey = "cusId";

    @Override
    public void initData() {
        super.initData();
        // adapter is dereferenced right after super.initData returns, so it must already exist by
        // then.
        adapter.setItemListener(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new NotificationTypeAdapter(getActivity(), BaseRecyclerAdapter.NEITHER);
    }

    @Override
    protected void loadData() {
        ApiClient.fetchNotificationTypes(callback);
    }

    @Override
    protected Class getResponseClass() {
        return RespNotificationType.class;
    }

    @Override
    protected List parseList(Result result) {
        // Relies on result being the RespNotificationType named in getResponseClass; any other
        // Result subtype throws ClassCastException here.
        RespNotificationType typeResp = (RespNotificationType)result;
        return extractTypes(typeResp);
    }

    @Override
    protected String getCacheKey(){
        return "notification_type";
    }

    /**
     * parseList goes through this method, so a subclass can override it to return another list
     * from the same response.
     */
    protected List<RespNotificationType.NotificationType> extractTypes(RespNotificationType typeResp) {
        return typeResp.getNotificationTypeList();
    }

    @Override
    public void onItemClick(final View view, int position, long id) {
        super.onItemClick(view, position, id);
        final RespNotificationType.NotificationType type = (RespNotificationType.NotificationType)adapter.getItem(position);
        if (type != null) {
            Navigator.showNotificationList(this.activity, type.getCode(), type.getMid());
        }
    }

    @Override
    public void onItemLongClick(View view, int position, long id) {
        final RespNotificationType.NotificationType type = (RespNotificationType.NotificationType)adapter.getItem(position);
        DialogUtils.showMessageDialog(this.activity, "确认删除?", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Only a toast follows and the shown list is not reloaded here, so a deleted type
                // stays visible until the next load.
                ApiClient.deleteMessage(type.getMid(), new ResponseCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // A null result shows nothing at all.
                        if (result != null && result.OK()) {
                            ToastUtils.showToast("删除成功");
                        } else if (result != null) {
                            ToastUtils.showToast(result.getReason());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the fragment is destroyed, so anything here that
        // touches adapter afterwards finds null.
        adapter = null;
    }
}
