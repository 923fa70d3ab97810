// Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library, as this app calls it:
// one layout for every item, convert(holder, item) binds an item, optional item click listeners
// and a fade-in of bound items.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    protected List mData;
    private final int layoutResId;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private boolean animate;
    private boolean firstOnly = true;
    private int lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList() : data;
    }

    protected abstract void convert(BaseViewHolder holder, Object item);

    public void openLoadAnimation() {
        animate = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public List getData() {
        return mData;
    }

    public void replaceData(Collection newData) {
        if (newData != mData) {
            mData.clear();
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    BaseViewHolder createBaseViewHolder(ViewGroup parent, int layout) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder helper = (BaseViewHolder) holder;
        convert(helper, mData.get(position));
        View view = helper.itemView;
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(BaseQuickAdapter.this, v, helper.getAdapterPosition());
                }
            });
        }
        if (longClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener.onItemLongClick(BaseQuickAdapter.this, v, helper.getAdapterPosition());
                }
            });
        }
        if (animate && (!firstOnly || position > lastAnimated)) {
            lastAnimated = position;
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
