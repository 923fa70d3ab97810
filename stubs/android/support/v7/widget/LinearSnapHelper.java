// Stand-in for LinearSnapHelper of the Android support library, as this app calls it:
// when a drag of the attached list ends, the child nearest the centre is scrolled to the centre.
package android.support.v7.widget;

import android.view.View;

public class LinearSnapHelper extends RecyclerView.OnFlingListener {
    /**
     * Replaces any earlier snap helper silently; the library throws when another fling listener is
     * set.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.snapHelper = this;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(layoutManager.rv.offsetFromCenter(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
