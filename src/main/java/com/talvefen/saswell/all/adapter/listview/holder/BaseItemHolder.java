/*
 * Base for list row holders: the constructor builds the row once through createView and tags it
 * with the holder, and bind stores each item before handing it to onBind.
 */
package com.talvefen.saswell.all.adapter.listview.holder;

import android.content.Context;
import android.view.View;

import util.ResourceUtil;

public abstract class BaseItemHolder<T> {
    private View itemView;
    private Context context = ResourceUtil.getContext();
    private T data;

    protected abstract View createView();

    BaseItemHolder() {
        // Runs before any subclass constructor body, so createView cannot use state that a
        // subclass constructor sets.
        itemView = createView();
        itemView.setTag(this);
    }

    public void bind(T data) {
        this.data = data;
        onBind(data);
    }

    protected abstract void onBind(T data);

    public View getItemView() {
        return itemView;
    }
}
