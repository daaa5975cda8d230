/*
 * Keeps a list of items, a paging state and a fixed mode, and turns them into RecyclerView rows.
 * getItemCount adds one row at the end for the footer only when hasFooter() is true, and
 * getItemViewType gives that last position the footer type. onCreateViewHolder inflates the footer
 * itself and hands every other type to the subclass, attaching tap and long-press listeners that
 * look up the row's position at event time. addData, clear and setState each call
 * notifyDataSetChanged, so the row count, including whether the footer exists, is redrawn after
 * every change.
 */
package com.xb.test8.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.core.BaseAppContext;
import com.xb.test8.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Mode ONLY_FOOTER adds a footer row after the items
 * that tells the paging state (STATE_LOAD_MORE, STATE_NO_MORE; STATE_EMPTY hides it). Row taps and
 * long presses go to the ItemListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * hasFooter compares the mode only with ONLY_FOOTER, so NEITHER or any other value gives a
     * list with no footer row.
     */
    public static final int NEITHER = 0;
    public static final int ONLY_FOOTER = 2;

    public static final int STATE_EMPTY = 0;
    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_NO_MORE = 2;

    /**
     * Negative so it stays apart from 0, which getItemViewType returns for every item row;
     * subclasses therefore always receive viewType 0.
     */
    private static final int VIEW_TYPE_FOOTER = -1;

    public interface ItemListener {
        void onItemClick(View view, int position, long id);

        void onItemLongClick(View view, int position, long id);
    }

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAppContext.ReadStateChecker readStateChecker;
    private final int mode;
    private final List<T> items = new ArrayList<T>();
    /**
     * Starts at STATE_LOAD_MORE, so in ONLY_FOOTER mode an empty adapter already shows one footer
     * row with the loading text until setState is called.
     */
    private int state = STATE_LOAD_MORE;
    private ItemListener itemListener;

    public BaseRecyclerAdapter(Context context, int mode) {
        this(context, mode, null);
    }

    public BaseRecyclerAdapter(Context context, int mode, BaseAppContext.ReadStateChecker readStateChecker) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.readStateChecker = readStateChecker;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public T getItem(int position) {
        // Returns null for the footer position as well as out-of-range ones; with 3 items and a
        // footer, positions 0 to 2 give items and position 3 gives null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getData() {
        // This is the live list, so changes made through it are not announced; callers must follow
        // them with a notify call, as addData does.
        return items;
    }

    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        // Notifies even when data is null, so the call still refreshes the rows.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /** The rows shown: the items and the footer when there is one. */
    public int getCount() {
        return getItemCount();
    }

    private boolean hasFooter() {
        // STATE_EMPTY removes the footer row, leaving zero rows for an empty list so an empty view
        // can be shown instead.
        return mode == ONLY_FOOTER && state != STATE_EMPTY;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer the count equals items.size(), so this position is never asked for and
        // every position is an item.
        return position == items.size() ? VIEW_TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_cell_footer, parent, false)) {
            };
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured when the holder is made, because holders
                // are reused and rows move; NO_POSITION means the row is being removed or laid
                // out, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (itemListener != null && position != RecyclerView.NO_POSITION) {
                    // The id comes from the adapter's getItemId, which subclasses may override.
                    itemListener.onItemClick(v, position, getItemId(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemListener == null || position == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unconsumed, so the view's default
                    // long-press handling still applies.
                    return false;
                }
                itemListener.onItemLongClick(v, position, getItemId(position));
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            ((TextView) holder.itemView.findViewById(R.id.tv_footer)).setText(
                    state == STATE_NO_MORE ? R.string.footer_no_more : R.string.footer_loading);
        } else {
            // Safe to index directly because the footer position was handled above, so position is
            // always below items.size().
            onBindDefaultViewHolder(holder, items.get(position), position);
        }
    }
}
