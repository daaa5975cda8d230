/*
 * Binds RespTest8 rows for BaseRecyclerAdapter, which supplies inflater, context and
 * readStateChecker to the default view-holder hooks; one Test8ViewHolder per row keeps its four
 * text views so they are looked up only once.
 */
package com.xb.test8.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.DateUtil;
import com.norvivel.core.utils.StringUtils;
import com.xb.test8.R;
import com.xb.test8.base.adapter.BaseRecyclerAdapter;
import com.xb.test8.model.RespTest8;
import com.xb.test8.utils.TextViewHelper;

/**
 * Rows of exam news: title (greyed once read), summary, source and publish date. Taps go to the
 * fragment's ItemListener, which opens the detail.
 */
public class Test8ListAdapter extends BaseRecyclerAdapter<RespTest8> {

	public Test8ListAdapter(Context context, int mode, BaseAppContext.ReadStateChecker readStateChecker) {
		super(context, mode, readStateChecker);
	}

	static class Test8ViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView summary;
		TextView source;
		TextView time;

		Test8ViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.tv_title);
			summary = (TextView) view.findViewById(R.id.tv_summary);
			source = (TextView) view.findViewById(R.id.tv_source);
			time = (TextView) view.findViewById(R.id.tv_time);
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		return new Test8ViewHolder(inflater.inflate(R.layout.list_cell_test8, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RespTest8 item, int position) {
		Test8ViewHolder h = (Test8ViewHolder) holder;
		TextViewHelper.setText(h.title, item.getTitle());
		// An item counts as read only when a checker was given and the item has an id;
		// Test8DetailFragment passes no checker, so its rows always show the unread colour.
		boolean read = readStateChecker != null && item.getId() != null && readStateChecker.isRead(item.getId());
		// The colour is set on every bind because a recycled holder keeps the previous row's
		// colour.
		h.title.setTextColor(context.getResources().getColor(read ? R.color.index_text_light : R.color.index_text));
		TextViewHelper.setText(h.summary, item.getSummary());
		// An empty summary hides its view, so the row closes up instead of leaving a blank line.
		h.summary.setVisibility(StringUtils.isEmpty(item.getSummary()) ? View.GONE : View.VISIBLE);
		TextViewHelper.setText(h.source, item.getSource());
		// The server's formatted date when it sends one, else the day of pubDate.
		TextViewHelper.setText(h.time, StringUtils.isEmpty(item.getFormatPubDate()) && item.getPubDate() != null
				? DateUtil.format(item.getPubDate(), "yyyy-MM-dd") : item.getFormatPubDate());
	}
}
