/*
 * Adapts indexed items to a sectioned RecyclerView list. The library supplies the title strings
 * and the items, and asks this adapter for two kinds of rows. Title rows show an index title, and
 * content rows show each item's name. Both holders look up their views once when created, so
 * binding only sets text.
 */
package com.xb.test8.ui.search.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xb.test8.R;
import com.xb.test8.model.indexable.IndexedItem;

import me.yokeyword.indexablerv.IndexableAdapter;

public class SubjectIndexAdapter extends IndexableAdapter<IndexedItem> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public SubjectIndexAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflates with the parent but without attaching, so the RecyclerView adds the view
        // itself.
        View view = inflater.inflate(R.layout.list_cell_subject_index, parent, false);
        return new IndexHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_cell_subject, parent, false);
        return new SubjectHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexHolder) holder).indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, IndexedItem item) {
        // The cast matches the SubjectHolder that onCreateContentViewHolder returns.
        SubjectHolder subjectHolder = (SubjectHolder) holder;
        subjectHolder.nameView.setText(item.getName());
    }

    private class IndexHolder extends RecyclerView.ViewHolder {

        TextView indexView;

        public IndexHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class SubjectHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView mobileView;

        public SubjectHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            mobileView = (TextView) itemView.findViewById(R.id.tv_mobile);
        }
    }
}
