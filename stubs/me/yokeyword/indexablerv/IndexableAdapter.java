/* Stand-in for indexable-recyclerview's IndexableAdapter (me.yokeyword, not served): sorts the
 * items by getFieldIndexBy and lists them with a title row before each initial ("#" for an index
 * that does not start with a letter, listed last); the subclass makes and binds both kinds of row. */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    /** The rows: a String for a title row, a T for a content row. */
    private final List<Object> rows = new ArrayList<>();
    private d.d_2 titleClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Sets the items: sorted by index field and grouped under a title row per initial. */
    public void setDatas(List<T> datas) {
        List<T> sorted = new ArrayList<>(datas);
        for (T item : sorted) {
            item.setFieldPinyin(key(item));
        }
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T x, T y) {
                int byInitial = initial(x).equals(initial(y)) ? 0
                        : "#".equals(initial(x)) ? 1 : "#".equals(initial(y)) ? -1 : initial(x).compareTo(initial(y));
                return byInitial != 0 ? byInitial : key(x).compareTo(key(y));
            }
        });
        rows.clear();
        String title = null;
        for (T item : sorted) {
            if (!initial(item).equals(title)) {
                title = initial(item);
                rows.add(title);
            }
            rows.add(item);
        }
        notifyDataSetChanged();
    }

    /** Listener for clicks on title rows. */
    public void a(d.d_2 listener) {
        titleClickListener = listener;
    }

    private static String key(IndexableEntity item) {
        String field = item.getFieldIndexBy();
        return field == null ? "" : field.trim().toLowerCase(Locale.ROOT);
    }

    private static String initial(IndexableEntity item) {
        String key = key(item);
        char first = key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            final String title = (String) row;
            onBindTitleViewHolder(holder, title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.a(v, holder.getAdapterPosition(), title);
                    }
                }
            });
        } else {
            onBindContentViewHolder(holder, (T) row);
        }
    }
}
