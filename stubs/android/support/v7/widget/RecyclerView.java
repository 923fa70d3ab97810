// Stand-in for the RecyclerView of the Android support library, as this app calls it, on a plain
// ViewGroup that holds a view for every adapter item. With a LinearLayoutManager (or none) it stacks
// the items and scrolls itself; any other LayoutManager (BannerLayoutManager) places and scrolls the
// items itself.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Private here, unlike the library, where SCROLL_STATE_SETTLING is public.
     */
    private static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    LinearSnapHelper snapHelper;
    private final Recycler recycler = new Recycler(this);
    private final State state = new State();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    private final Rect itemOffsets = new Rect();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int maxFling;
    private VelocityTracker velocity;
    private boolean dirty = true;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downPos;
    private float lastPos;
    private int settled;
    private int range;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        maxFling = config.getScaledMaximumFlingVelocity();
    }

    /**
     * No check here; the library throws IllegalArgumentException when the manager already belongs
     * to another RecyclerView.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.rv = this;
        dataChanged();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.rv = null;
        this.adapter = adapter;
        if (adapter != null) adapter.rv = this;
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // Only a hint for the real widget: this one measures its items on every pass.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    // Only a snap helper, or null, is a fling listener here.
    public void setOnFlingListener(OnFlingListener listener) {
        snapHelper = (LinearSnapHelper) listener;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public int getScrollState() {
        return scrollState;
    }

    /**
     * Reads the holder from the layout params without checking the parent; the library throws
     * IllegalArgumentException for a view that is not its direct child.
     */
    public ViewHolder getChildViewHolder(View child) {
        return ((LayoutParams) child.getLayoutParams()).holder;
    }

    void dataChanged() {
        recycler.cache.clear();
        dirty = true;
        requestLayout();
        invalidate();
    }

    void itemMoved(int from, int to) {
        recycler.move(from, to);
        if (!linear() || dirty) {
            dataChanged();
            return;
        }
        // The views move without a rebind, as in the real widget.
        View child = getChildAt(from);
        removeViewInLayout(child);
        attach(child, to);
        layoutLinear();
        invalidate();
    }

    private void attach(View child, int index) {
        addViewInLayout(child, index, child.getLayoutParams(), true);
    }

    /**
     * With no LayoutManager the items are stacked vertically here; the library lays out nothing
     * until one is set.
     */
    private boolean linear() {
        return layout == null || layout instanceof LinearLayoutManager;
    }

    private boolean vertical() {
        return layout == null || (linear() && ((LinearLayoutManager) layout).orientation == LinearLayoutManager.VERTICAL);
    }

    private boolean canScroll() {
        return linear() ? range > 0 : layout.canScrollHorizontally();
    }

    // Distance along the scroll axis from the centre of this view to the centre of the child.
    int offsetFromCenter(View child) {
        return vertical() ? (child.getTop() + child.getBottom()) / 2 - getScrollY() - getHeight() / 2
                : (child.getLeft() + child.getRight()) / 2 - getScrollX() - getWidth() / 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (!linear()) {
            // As high as the first item, unless the height is given.
            int height = 0;
            if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && layout.getItemCount() > 0) {
                View first = getChildCount() > 0 ? getChildAt(0) : recycler.getViewForPosition(0);
                ViewGroup.LayoutParams lp = first.getLayoutParams();
                first.measure(getChildMeasureSpec(widthSpec, padW, lp.width), getChildMeasureSpec(free, 0, lp.height));
                height = first.getMeasuredHeight();
            }
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height + padH, heightSpec));
            return;
        }
        if (dirty) {
            removeAllViewsInLayout();
            int count = adapter == null ? 0 : adapter.getItemCount();
            for (int i = 0; i < count; i++) attach(recycler.getViewForPosition(i), -1);
            dirty = false;
        }
        boolean vertical = vertical();
        int main = 0;
        int cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect o = lp.offsets;
            o.setEmpty();
            for (ItemDecoration decoration : decorations) {
                itemOffsets.setEmpty();
                decoration.getItemOffsets(itemOffsets, child, this, state);
                o.set(o.left + itemOffsets.left, o.top + itemOffsets.top, o.right + itemOffsets.right, o.bottom + itemOffsets.bottom);
            }
            int width = lp.leftMargin + lp.rightMargin + o.left + o.right;
            int height = lp.topMargin + lp.bottomMargin + o.top + o.bottom;
            child.measure(getChildMeasureSpec(vertical ? widthSpec : free, padW + width, lp.width),
                    getChildMeasureSpec(vertical ? free : heightSpec, padH + height, lp.height));
            width += child.getMeasuredWidth();
            height += child.getMeasuredHeight();
            main += vertical ? height : width;
            cross = Math.max(cross, vertical ? width : height);
        }
        setMeasuredDimension(resolveSize((vertical ? cross : main) + padW, widthSpec),
                resolveSize((vertical ? main : cross) + padH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (linear()) {
            layoutLinear();
        } else {
            layout.onLayoutChildren(recycler, state);
        }
    }

    private void layoutLinear() {
        boolean vertical = vertical();
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect o = lp.offsets;
            int left;
            int top;
            if (vertical) {
                left = getPaddingLeft() + lp.leftMargin + o.left;
                top = pos + lp.topMargin + o.top;
                pos = top + child.getMeasuredHeight() + lp.bottomMargin + o.bottom;
            } else {
                left = pos + lp.leftMargin + o.left;
                top = getPaddingTop() + lp.topMargin + o.top;
                pos = left + child.getMeasuredWidth() + lp.rightMargin + o.right;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        range = Math.max(0, vertical ? pos + getPaddingBottom() - getHeight() : pos + getPaddingRight() - getWidth());
        scrollMain(0);
    }

    private void scrollMain(int delta) {
        if (linear()) {
            int pos = Math.max(0, Math.min(range, (vertical() ? getScrollY() : getScrollX()) + delta));
            if (vertical()) scrollTo(0, pos);
            else scrollTo(pos, 0);
        } else if (layout.canScrollHorizontally()) {
            layout.scrollHorizontallyBy(delta, recycler, state);
            invalidate();
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) decoration.onDraw(canvas, this, state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        if (pollTouchListeners(e)) return true;
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener == null && e.getActionMasked() != MotionEvent.ACTION_DOWN) pollTouchListeners(e);
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
        } else {
            track(e);
        }
        return true;
    }

    private boolean pollTouchListeners(MotionEvent e) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                activeTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    // Follows a finger along the scroll axis; true while it drags the list.
    private boolean track(MotionEvent e) {
        boolean vertical = vertical();
        float pos = vertical ? e.getY() : e.getX();
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos;
                if (scrollState == SCROLL_STATE_SETTLING) {
                    // A finger on a moving list catches it, as in the real widget.
                    scroller.forceFinished(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(pos - downPos) > touchSlop && canScroll()) {
                    lastPos = pos;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int delta = (int) (lastPos - pos);
                    scrollMain(delta);
                    lastPos -= delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    settle((int) -(vertical ? velocity.getYVelocity() : velocity.getXVelocity()));
                }
                velocity.recycle();
                velocity = null;
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    // After a drag: snap the child nearest the centre to it, or fling a stacked list.
    private void settle(int speed) {
        settled = 0;
        View snapView = snapHelper == null ? null : snapHelper.findSnapView(layout);
        if (snapView != null) {
            // The target is always the child nearest the centre, whatever the fling speed, while
            // the library's LinearSnapHelper may pick a further item for a fast fling.
            scroller.startScroll(0, 0, 0, offsetFromCenter(snapView), 250);
        } else if (linear()) {
            int pos = vertical() ? getScrollY() : getScrollX();
            scroller.fling(0, 0, 0, speed, 0, 0, -pos, range - pos);
        }
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SETTLING) return;
        if (scroller.computeScrollOffset()) {
            int pos = scroller.getCurrY();
            scrollMain(pos - settled);
            settled = pos;
            postInvalidateOnAnimation();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layout != null ? layout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;
        final Rect offsets = new Rect();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /**
         * One RecyclerView at a time; the library lets several observe an adapter.
         */
        RecyclerView rv;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (rv != null) rv.dataChanged();
        }

        // Every item is bound again.
        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            if (rv != null) rv.itemMoved(fromPosition, toPosition);
        }
    }

    // Recycler: hands out one bound view per position, kept until the data changes.
    public static final class Recycler {
        private final RecyclerView rv;
        final SparseArray<ViewHolder> cache = new SparseArray<>();

        Recycler(RecyclerView rv) {
            this.rv = rv;
        }

        /**
         * No range check: any position goes to the adapter, where the library throws
         * IndexOutOfBoundsException. Holders are kept by position, not pooled by view type as in
         * the library; a cached view that is still attached gets a fresh holder, created and
         * bound, which replaces it in the cache.
         */
        public View getViewForPosition(int position) {
            ViewHolder holder = cache.get(position);
            if (holder == null || holder.itemView.getParent() != null) {
                holder = rv.adapter.onCreateViewHolder(rv, rv.adapter.getItemViewType(position));
                holder.position = position;
                rv.adapter.onBindViewHolder(holder, position);
                View view = holder.itemView;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (!(lp instanceof LayoutParams)) {
                    view.setLayoutParams(lp == null ? rv.generateDefaultLayoutParams() : rv.generateLayoutParams(lp));
                }
                ((LayoutParams) view.getLayoutParams()).holder = holder;
                cache.put(position, holder);
            }
            return holder.itemView;
        }

        void move(int from, int to) {
            ViewHolder moved = cache.get(from);
            int step = from < to ? 1 : -1;
            for (int i = from; i != to; i += step) put(i, cache.get(i + step));
            put(to, moved);
        }

        private void put(int position, ViewHolder holder) {
            if (holder == null) {
                cache.remove(position);
            } else {
                holder.position = position;
                cache.put(position, holder);
            }
        }
    }

    // State: this widget has no pre-layout pass.
    public static class State {
        public boolean isPreLayout() {
            return false;
        }
    }

    /**
     * Empty apart from the interface; the library's SmoothScroller animates a scroll to a
     * position.
     */
    public abstract static class SmoothScroller {
        public interface ScrollVectorProvider {
            PointF computeScrollVectorForPosition(int targetPosition);
        }
    }

    // The primitives act on this widget's children.
    public abstract static class LayoutManager {
        RecyclerView rv;

        public abstract LayoutParams generateDefaultLayoutParams();

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public int getItemCount() {
            return rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        /**
         * Views are only removed, and their holders stay cached by position, unlike the library,
         * which returns them to a shared pool.
         */
        public void removeAndRecycleAllViews(Recycler recycler) {
            rv.removeAllViewsInLayout();
        }

        /**
         * Views are removed rather than detached into scrap; the next getViewForPosition gives the
         * cached holder back without a rebind.
         */
        public void detachAndScrapAttachedViews(Recycler recycler) {
            rv.removeAllViewsInLayout();
        }

        public void removeAndRecycleView(View child, Recycler recycler) {
            rv.removeViewInLayout(child);
        }

        public void addView(View child) {
            rv.attach(child, -1);
        }

        public void addView(View child, int index) {
            rv.attach(child, index);
        }

        /**
         * Decoration insets are not added here, unlike the library, and both axes are measured
         * against this view's current size given as EXACTLY.
         */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            widthUsed += rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin;
            heightUsed += rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(rv.getWidth(), MeasureSpec.EXACTLY), widthUsed, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(rv.getHeight(), MeasureSpec.EXACTLY), heightUsed, lp.height));
        }

        /**
         * Lays out at exactly these bounds; the library shrinks them by the decoration insets.
         */
        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            child.layout(left, top, right, bottom);
        }

        /**
         * The measured width alone; the library adds the left and right decoration insets.
         */
        public int getDecoratedMeasuredWidth(View child) {
            return child.getMeasuredWidth();
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft();
        }

        public int getDecoratedRight(View child) {
            return child.getRight();
        }

        public int getPosition(View child) {
            return ((LayoutParams) child.getLayoutParams()).holder.position;
        }

        public View getChildAt(int index) {
            return rv.getChildAt(index);
        }

        public int getChildCount() {
            return rv.getChildCount();
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int k = 0; k < rv.getChildCount(); k++) rv.getChildAt(k).offsetLeftAndRight(dx);
        }

        public int getHeight() {
            return rv.getHeight();
        }

        public int getPaddingLeft() {
            return rv.getPaddingLeft();
        }

        public int getPaddingTop() {
            return rv.getPaddingTop();
        }

        public int getPaddingBottom() {
            return rv.getPaddingBottom();
        }
    }

    public abstract static class OnFlingListener {
    }

    /**
     * Only state changes are reported here; the library also calls onScrolled as the list scrolls.
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    // getItemOffsets adds space around each stacked item; onDraw draws under the items, in the
    // coordinates of this view's children.
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }
}
