// Stand-in for the view helper of a recycler adapter library, as GatewayHolder calls it; the
// quick-adapter holder com.a.a.a.a.c_2 implements it.
package com.recycler.adapter.base.holder;

import android.view.View;

public interface ViewHelper {
    int getPosition();

    void setChecked(int viewId, boolean checked);

    View getView(int viewId);

    void setVisible(int viewId, boolean visible);

    void setText(int viewId, String text);

    void setTextColor(int viewId, int color);
}
