// Stand-in for OrientationHelper of the Android support library, horizontal only,
// as BannerLayoutManager calls it.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

public class OrientationHelper {
    private final RecyclerView.LayoutManager layoutManager;

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Only the horizontal helper exists; the library also has createVerticalHelper and
     * createOrientationHelper.
     */
    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager);
    }

    public int getTotalSpace() {
        RecyclerView rv = layoutManager.rv;
        return rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
    }

    public int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }
}
