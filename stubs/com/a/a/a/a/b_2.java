// Stand-in for the single-layout base adapter of a quick-adapter library (obfuscated com.a.a.a.a.b_2),
// as this app calls it: one layout for every item, convert a(c_2, item) binds an item, optional
// item click listeners and a fade-in of bound items.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // TAG
    protected static final String a = "b_2";
    // the data
    protected List e;
    private final int layoutResId;
    private a_2 clickListener;
    private b_3 longClickListener;
    private boolean animate;
    private boolean firstOnly = true;
    private int lastAnimated = -1;

    public b_2(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        e = data == null ? new ArrayList() : data;
    }

    // convert
    protected abstract void a(c_2 holder, Object item);

    // openLoadAnimation
    public void p() {
        animate = true;
    }

    // isFirstOnly
    public void a(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    // setOnItemClickListener
    public void a(a_2 listener) {
        clickListener = listener;
    }

    // setOnItemLongClickListener
    public void a(b_3 listener) {
        longClickListener = listener;
    }

    // getData
    public List i() {
        return e;
    }

    // replaceData
    public void a(Collection newData) {
        if (newData != e) {
            e.clear();
            e.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return e.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return d(parent, viewType);
    }

    // onCreateDefViewHolder
    public c_2 d(ViewGroup parent, int viewType) {
        return holder(parent, layoutResId);
    }

    c_2 holder(ViewGroup parent, int layout) {
        return new c_2(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final c_2 helper = (c_2) holder;
        a(helper, e.get(position));
        View view = helper.itemView;
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.a(b_2.this, v, helper.getAdapterPosition());
                }
            });
        }
        if (longClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener.a(b_2.this, v, helper.getAdapterPosition());
                }
            });
        }
        if (animate && (!firstOnly || position > lastAnimated)) {
            lastAnimated = position;
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300);
        }
    }

    // OnItemClickListener
    public interface a_2 {
        void a(b_2 adapter, View view, int position);
    }

    // OnItemLongClickListener
    public interface b_3 {
        boolean a(b_2 adapter, View view, int position);
    }
}
