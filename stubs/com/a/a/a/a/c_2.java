// Stand-in for the view holder of a quick-adapter library (obfuscated com.a.a.a.a.c_2), as this app
// calls it: finds views of its item by id, once, and sets their text, colour, image and state.
// It is also the ViewHelper that GatewayHolder is given.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycler.adapter.base.holder.ViewHelper;

public class c_2 extends RecyclerView.ViewHolder implements ViewHelper {
    private final SparseArray<View> views = new SparseArray<>();

    public c_2(View view) {
        super(view);
    }

    // getView
    public View c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    // setText
    public c_2 a(int viewId, CharSequence text) {
        ((TextView) c(viewId)).setText(text);
        return this;
    }

    // setText(viewId, string resource)
    public c_2 b(int viewId, int textRes) {
        ((TextView) c(viewId)).setText(textRes);
        return this;
    }

    // setTextColor
    public c_2 e(int viewId, int color) {
        ((TextView) c(viewId)).setTextColor(color);
        return this;
    }

    // setBackgroundRes
    public c_2 d(int viewId, int backgroundRes) {
        c(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    // setImageResource
    public c_2 c(int viewId, int imageRes) {
        ((ImageView) c(viewId)).setImageResource(imageRes);
        return this;
    }

    // setVisible: a hidden view takes no space.
    public c_2 b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // setChecked
    public c_2 c(int viewId, boolean checked) {
        ((Checkable) c(viewId)).setChecked(checked);
        return this;
    }

    @Override
    public int getPosition() {
        return getAdapterPosition();
    }

    @Override
    public void setChecked(int viewId, boolean checked) {
        c(viewId, checked);
    }

    @Override
    public View getView(int viewId) {
        return c(viewId);
    }

    @Override
    public void setVisible(int viewId, boolean visible) {
        b(viewId, visible);
    }

    @Override
    public void setText(int viewId, String text) {
        a(viewId, text);
    }

    @Override
    public void setTextColor(int viewId, int color) {
        e(viewId, color);
    }
}
