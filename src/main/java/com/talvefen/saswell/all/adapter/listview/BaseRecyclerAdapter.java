/*
 * Gives RecyclerView lists a base adapter that inflates the same layout for every row. Each row is
 * wrapped in a CommonViewHolder, and the subclass's bindItem fills it with the item at that
 * position. The adapter keeps the caller's list, so changes to that list followed by refresh show
 * up.
 */
package com.talvefen.saswell.all.adapter.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;

import java.util.List;

/**
 * Adapter over a list, one row of itemLayout per item; a subclass fills each row in bindItem.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private final Context context;
    /**
     * The caller's list itself, not a copy. Its contents may change, but refresh must be called
     * after each change.
     */
    private final List<T> items;
    private final int itemLayout;

    public BaseRecyclerAdapter(Context context, List<T> items, int itemLayout) {
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * Called for every row bound or rebound, so it must set every view the row uses, since the
     * holder may be recycled.
     */
    public abstract void bindItem(CommonViewHolder holder, T item, int position);

    /**
     * Redraws the rows from the list given to the constructor.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, because RecyclerView
        // adds the view itself.
        return CommonViewHolder.create(context, LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindItem is never called for it.
        return items == null ? 0 : items.size();
    }
}
