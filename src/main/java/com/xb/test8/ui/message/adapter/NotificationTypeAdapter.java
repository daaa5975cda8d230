/*
 * Recycler adapter for the list of notification types. Each row shows an icon chosen by position,
 * the title parsed as HTML, and the date and title of the type's latest notification. Position 0
 * gets the system icon with no text, and every later position cycles through three custom icons
 * that carry text taken from the type's subject name.
 */
package com.xb.test8.ui.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.core.utils.StringUtils;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.RespNotificationType;
import com.xb.test8.utils.TextViewHelper;

public class NotificationTypeAdapter extends BaseRecyclerAdapter<RespNotificationType.NotificationType> {

	
	public NotificationTypeAdapter(Context context,int mode) {
		super(context, mode);
	}
	
	static class Test8ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_image)
		TextView image;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_r1_rc2)
		TextView latestDate;
		@BindView(R.id.tv_r2_lc1)
		TextView latestTitle;	
		@BindView(R.id.tv_r2_lc2)
		TextView tvR2lc3;
		public Test8ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		return new Test8ViewHolder(inflater.inflate(R.layout.list_cell_notification_type, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RespNotificationType.NotificationType item, int position) {
		bindViewHolder((Test8ViewHolder) holder, item, position);
	}

	private void bindViewHolder(Test8ViewHolder holder, RespNotificationType.NotificationType item,
			int position) {
		setTypeIcon(holder.image,position,item.getSubjectName());
		// The title is parsed with Html.fromHtml, so tags in it become styling rather than visible
		// text.
		TextViewHelper.setStyledText(holder.tvTitle, Html.fromHtml(item.getTitle()), 0);
		// A missing latest date sets the field to an empty string, so a recycled row does not keep
		// the date of its previous item.
		if(item.getLatestNotificationDate() != null){
			TextViewHelper.setText(holder.latestDate, StringUtils.formatTime(item.getLatestNotificationDate()));
		}else{
			TextViewHelper.setText(holder.latestDate, "");
		}
		TextViewHelper.setText(holder.latestTitle, item.getLatestNotificationTitle());

	}

	/**
	 * 系统消息0，自定义类型从1开始
	 */
	private void setTypeIcon(TextView image,int position,String name){
		// Positions 0 to 3 have their own icons; later custom types take custom1..3 in turn, so
		// that no row keeps the icon and text a recycled view last showed.
		switch (position) {
		case 0:
			image.setBackgroundResource(R.drawable.msg_system);
			image.setText("");
			break;		
		case 1:
			image.setBackgroundResource(R.drawable.msg_custom1);
			image.setText(StringUtils.substring(0, 2,name));
			break;
		case 2:
			image.setBackgroundResource(R.drawable.msg_custom2);
			image.setText(StringUtils.substring(0, 2,name));
			break;
		case 3:
			image.setBackgroundResource(R.drawable.msg_custom3);
			image.setText(StringUtils.substring(0, 2,name));
			break;
		default:
			// Positions past 3 map back into 1 to 3: 4 gives (3 % 3) + 1 = 1, 5 gives 2, 6 gives 3
			// and 7 gives 1 again, so the recursive call always lands in one of those cases.
			setTypeIcon(image, (position - 1) % 3 + 1, name);
			break;
		}
	}
}
