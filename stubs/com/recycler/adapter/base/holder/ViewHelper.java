// Stand-in for the view helper of a recycler adapter library, as GatewayHolder calls it; the
// quick-adapter holder com.chad.library.adapter.base.BaseViewHolder implements it.
package com.recycler.adapter.base.holder;

import android.view.View;

public interface ViewHelper {
    int getPosition();

    ViewHelper setChecked(int viewId, boolean checked);

    View getView(int viewId);

    ViewHelper setVisible(int viewId, boolean visible);

    ViewHelper setText(int viewId, CharSequence text);

    ViewHelper setTextColor(int viewId, int color);
}
