// Stand-in for LinearLayoutManager of the Android support library, as this app calls it: it only
// names the orientation; RecyclerView stacks the items itself when given one.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.h {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    // setOrientation
    public void b(int orientation) {
        this.orientation = orientation;
    }

    // Called with true (auto-measure); the stand-in always measures every item.
    public void c(boolean enabled) {
    }

    @Override
    public RecyclerView.LayoutParams a() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
