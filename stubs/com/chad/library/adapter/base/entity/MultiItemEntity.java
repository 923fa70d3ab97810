// Stand-in for MultiItemEntity of the BaseRecyclerViewAdapterHelper library, as this app calls it:
// the item type that BaseMultiItemQuickAdapter picks a layout by.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
