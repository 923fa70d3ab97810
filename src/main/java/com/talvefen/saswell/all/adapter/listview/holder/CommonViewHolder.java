/*
 * Wraps a RecyclerView row and caches child lookups by id in a SparseArray, so repeated setters on
 * the same id search the view tree once. Setters return the holder so that calls can be chained.
 */
package com.talvefen.saswell.all.adapter.listview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private Context context;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    public CommonViewHolder setText(int viewId, String text) {
        View view = findView(viewId);
        // Views that are not TextViews are skipped, so a wrong id leaves the row unchanged.
        if (view instanceof TextView)
            ((TextView) view).setText(text);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Hidden views use GONE and take no space. The id must exist in the row, because the
        // lookup result is used without a null check.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A failed lookup is stored as null, and a null entry counts as a miss, so a missing
            // id is searched again on every call.
            views.put(id, view);
        }
        // Unchecked cast: a T that does not match the view fails with ClassCastException at the
        // caller.
        return (T) view;
    }
}
