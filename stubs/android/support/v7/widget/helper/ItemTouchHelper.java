// Stand-in for ItemTouchHelper of the Android support library, as this app calls it: drags an item of
// a vertical list, from startDrag(ViewHolder) or a long press when the Callback allows it, and
// reports each step onto another item to Callback.onMove. It does not swipe.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int START = 16;
    public static final int END = 32;

    private final Callback callback;
    private RecyclerView recycler;
    private RecyclerView.ViewHolder dragged;
    private RecyclerView.ViewHolder pressed;
    private float downY;
    private int startTop;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            startDrag(pressed);
        }
    };

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recycler = recyclerView;
        recyclerView.addOnItemTouchListener(this);
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        // Only the up and down drag flags count here; the library also drags sideways.
        if ((callback.getMovementFlags(recycler, holder) >> 16 & (UP | DOWN)) == 0) return;
        dragged = holder;
        startTop = holder.itemView.getTop();
        holder.itemView.setTranslationZ(8f);
        recycler.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            View child = childUnder(e.getY());
            if (child != null && callback.isLongPressDragEnabled()) {
                pressed = rv.getChildViewHolder(child);
                rv.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
            }
        } else if (action != MotionEvent.ACTION_MOVE
                || Math.abs(e.getY() - downY) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
            rv.removeCallbacks(longPress);
        }
        return dragged != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (dragged == null) return;
        View view = dragged.itemView;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View target = childUnder(e.getY());
            if (target != null && target != view) {
                // Any other child under the finger is a target and onMove's result is ignored; the
                // library also checks canDropOver and calls onMoved on success.
                callback.onMove(rv, dragged, rv.getChildViewHolder(target));
            }
            view.setTranslationY(e.getY() - downY - (view.getTop() - startTop));
        } else if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // The item snaps back at once; the library animates it and calls clearView.
            view.setTranslationY(0f);
            view.setTranslationZ(0f);
            dragged = null;
        }
    }

    private View childUnder(float y) {
        y += recycler.getScrollY();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) return child;
        }
        return null;
    }

    public abstract static class Callback {
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return swipeFlags | dragFlags | swipeFlags << 8 | dragFlags << 16;
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }
    }
}
