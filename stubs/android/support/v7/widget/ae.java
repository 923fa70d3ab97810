// Stand-in for LinearSnapHelper of the Android support library (obfuscated ae), as this app calls it:
// when a drag of the attached list ends, the child nearest the centre is scrolled to the centre.
package android.support.v7.widget;

import android.view.View;

public class ae extends RecyclerView.OnFlingListener {
    // attachToRecyclerView
    public void a(RecyclerView recyclerView) {
        recyclerView.snapHelper = this;
    }

    // findSnapView
    public View a(RecyclerView.h layoutManager) {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.v(); i++) {
            View child = layoutManager.i(i);
            int distance = Math.abs(layoutManager.rv.offsetFromCenter(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
