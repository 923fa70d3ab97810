/*
 * Lets an adapter's rows be reordered by dragging and removed by swiping, by position.
 */
package com.talvefen.saswell.all.adapter.touch;

/**
 * An adapter whose rows can be moved by dragging and removed by swiping.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
