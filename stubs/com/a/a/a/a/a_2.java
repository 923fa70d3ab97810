// Stand-in for the multi-item-type adapter of a quick-adapter library (obfuscated com.a.a.a.a.a_2),
// as this app calls it: each item implements com.a.a.a.a.b.a_2, and its getItemType() picks the
// layout given for that type with b(type, layout).
package com.a.a.a.a;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

public abstract class a_2 extends b_2 {
    private final SparseIntArray layouts = new SparseIntArray();

    public a_2(List data) {
        super(0, data);
    }

    // addItemType
    protected void b(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return ((com.a.a.a.a.b.a_2) e.get(position)).getItemType();
    }

    @Override
    public c_2 d(ViewGroup parent, int viewType) {
        return holder(parent, layouts.get(viewType));
    }
}
