/*
 * Recycler adapter for the notification list. Each Messages item fills one list_cell_notification
 * row with its title, a type label, a send time and a new marker, styled by whether the
 * ReadStateChecker given to the constructor says the item has been read.
 */
package com.xb.test8.ui.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.DateUtil;
import com.norvivel.core.utils.StringUtils;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.Messages;
import com.xb.test8.utils.TextViewHelper;

public class NotificationAdapter extends BaseRecyclerAdapter<Messages> {

	public NotificationAdapter(Context context,int mode,final BaseAppContext.ReadStateChecker callback) {
		super(context, mode, callback);
	}

	static class NotificationViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_title)
		TextView title;
		@BindView(R.id.tv_test8_type)
		TextView type;
		@BindView(R.id.tv_create_time)
		TextView time;
		@BindView(R.id.iv_new)
		ImageView newImg;

		public NotificationViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		return new NotificationViewHolder(inflater.inflate(
				R.layout.list_cell_notification, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Messages item, int position) {
		bindItem((NotificationViewHolder) holder, item);
	}

	private void bindItem(NotificationViewHolder holder, Messages item) {

		holder.title.setText(item.getTitle());
		// The type label is the item's mbtype, or its group name when mbtype is empty.
		TextViewHelper.setText(holder.type,StringUtils.isEmpty(item.getMbtype())?
					item.getMgroupName():item.getMbtype());

		// Both branches set the title colour and the marker visibility, so a recycled row never
		// keeps the read state of the item it showed before.
		if (readStateChecker.isRead(item.getId())){		
			holder.title.setTextColor(context.getResources().getColor(R.color.day_infoTextColor));
			holder.newImg.setVisibility(View.GONE);
		}else{
			holder.title.setTextColor(context.getResources().getColor(R.color.day_textColor));
			holder.newImg.setVisibility(View.VISIBLE);
		}
		
		// The send time is shown to the minute, with no seconds.
		holder.time.setText(DateUtil.format(item.getSendTime(), 
				"yyyy-MM-dd HH:mm"));
	}
}
