/*
 * Shows scanned Wi-Fi networks in a ListView. Each row is built and recycled through an
 * SsidItemHolder that the row view carries as its tag.
 */
package com.talvefen.saswell.all.adapter.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvefen.saswell.all.adapter.listview.holder.SsidItemHolder;
import com.talvefen.saswell.all.model.domain.SortKey;

import java.util.List;

/**
 * List of scanned Wi-Fi networks, one SsidItemHolder row each.
 */
public class SsidListAdapter extends BaseAdapter {

    private List<SortKey> items;

    public SsidListAdapter(List<SortKey> items) {
        this.items = items;
    }

    /**
     * Swaps in a whole new list and redraws; the old list is no longer used.
     */
    public void updateItems(List<SortKey> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return items.size();
    }

    @Override
    public SortKey getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row view carries its holder as the tag (BaseItemHolder).
        SsidItemHolder holder = convertView == null ? SsidItemHolder.create() : (SsidItemHolder) convertView.getTag();
        // The holder is rebound on every call, because a recycled row still shows its previous
        // network.
        holder.bind(items.get(position));
        // On reuse this is the same view as convertView, so the tag and the view stay paired.
        return holder.getItemView();
    }
}
