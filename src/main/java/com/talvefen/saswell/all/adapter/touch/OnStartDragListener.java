/*
 * Lets a row ask for a drag to start, e.g. when its handle is touched.
 */
package com.talvefen.saswell.all.adapter.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Asked to start dragging a row, e.g. when its handle is touched.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
