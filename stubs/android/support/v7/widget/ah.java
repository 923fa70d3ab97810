// Stand-in for OrientationHelper of the Android support library (obfuscated ah), horizontal only,
// as BannerLayoutManager calls it.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

public class ah {
    private final RecyclerView.h layoutManager;

    private ah(RecyclerView.h layoutManager) {
        this.layoutManager = layoutManager;
    }

    // createHorizontalHelper
    public static ah a(RecyclerView.h layoutManager) {
        return new ah(layoutManager);
    }

    // getTotalSpace
    public int f() {
        RecyclerView rv = layoutManager.rv;
        return rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
    }

    // getDecoratedMeasurement
    public int e(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutManager.f(view) + lp.leftMargin + lp.rightMargin;
    }
}
