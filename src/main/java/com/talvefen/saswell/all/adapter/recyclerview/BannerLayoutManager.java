package com.talvefen.saswell.all.adapter.recyclerview;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

public class BannerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private float scaleFactorY = 0.9f;
    private float scaleFactorX = 0.9f;
    private boolean infiniteLoop = false;
    private final OrientationHelper orientationHelper = OrientationHelper.createHorizontalHelper(this);
    private int itemWidth;
    private int scrollDuration = 500;

    // top offset that centers the child vertically
    private int getCenteredTop(View view) {
        return (getAvailableHeight() - getDecoratedMeasuredHeight(view)) / 2 + getPaddingTop();
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int layoutItem(View child, int viewLeft) {
        layoutDecorated(child, viewLeft, getCenteredTop(child), viewLeft + itemWidth, getCenteredTop(child) + getDecoratedMeasuredHeight(child));
        return itemWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View view = recycler.getViewForPosition(0);
        measureChildWithMargins(view, 0, 0);

        itemWidth = getDecoratedMeasuredWidth(view);

        // The first left is half of the leftover space. For example, getTotalSpace() 1080 and
        // getDecoratedMeasurement(view) 800 give 140.
        int viewLeft = (orientationHelper.getTotalSpace() - orientationHelper.getDecoratedMeasurement(view)) / 2;

        int i = 0;
        // Children are placed left to right, one itemWidth apart, until the next left passes
        // orientationHelper.getTotalSpace().
        while (i < getItemCount() && viewLeft <= orientationHelper.getTotalSpace()) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            viewLeft += layoutItem(child, viewLeft);
            i++;
        }

        View lastChild = getChildAt(getChildCount() - 1);
        // In infinite mode, one extra item is placed in front of the first child when the last
        // child ends beyond getTotalSpace().
        if(infiniteLoop&&lastChild!=null&&getDecoratedRight(lastChild)>orientationHelper.getTotalSpace()){
            addLeadingItem(recycler);
        }

        updateItemScale();
    }

    // dynamic adding leading item
    private void addLeadingItem(RecyclerView.Recycler recycler) {
        View itemView = getChildAt(0);
        if (itemView != null) {
            // The item at index getItemCount() - 1 goes one itemWidth left of the current first
            // child, at index 0 of the children.
            View view = recycler.getViewForPosition(getItemCount() - 1);
            addView(view, 0);
            measureChildWithMargins(view, 0, 0);

            int top = getCenteredTop(view);
            int left = getDecoratedLeft(itemView) - itemWidth;
            layoutDecorated(view, left, top, left + itemWidth, top + getDecoratedMeasuredHeight(view));
        }
    }

    private int doScroll(int dx, RecyclerView.Recycler recycler) {
        int travel = dx;
        if (dx > 0) {
            travel = recycleAndFillRight(dx, recycler);
        }
        if (dx < 0) {
            travel = recycleAndFillLeft(dx, recycler);
        }
        updateItemScale();
        return travel;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return doScroll(dx, recycler);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int recycleAndFillLeft(int dx, RecyclerView.Recycler recycler) {
        int start = 0;
        while (true) {
            // Start adding from the leftest item, if the distance is less than zero, it means going to move out of boundary
            View itemView = getChildAt(start);
            int distance = getDecoratedLeft(itemView);
            if (distance + Math.abs(dx)  <= getPaddingLeft()) {
                // Away from left boundary
                break;
            }
            // Get position of current item
            int position = getPosition(itemView);
            if (!infiniteLoop && position == 0) {
                // Approach to left boundary
                break;
            } else {
                // Infinite mode wraps: with getItemCount() = 5, position 0 becomes 4. Otherwise the
                // position drops by one.
                position = infiniteLoop ? (position - 1 + getItemCount()) % getItemCount() : position - 1;
                View view = recycler.getViewForPosition(position);
                addView(view, 0);
                measureChildWithMargins(view, 0, 0);
                layoutDecorated(view, distance - getDecoratedMeasuredWidth(view), getCenteredTop(view), distance, getCenteredTop(view) + getDecoratedMeasuredHeight(view));
            }
        }
        // Adjust left offset
        // Get first current item
        View firstView = getChildAt(0);
        int firstRight = getDecoratedRight(firstView);
        // adjust offset
        if (getPosition(firstView) == 0 && Math.abs(dx) + firstRight > orientationHelper.getTotalSpace()) {
            dx = -(orientationHelper.getTotalSpace() - firstRight);
        }
        // The same dx that shifts the children is returned, so the shift and the return value
        // always match.
        offsetChildrenHorizontal(-dx);
        // Recycle the views moved out on the right
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedLeft(child) > orientationHelper.getTotalSpace()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }

    private int recycleAndFillRight(int dx, RecyclerView.Recycler recycler) {
        while (true) {
            // Judge whether going to move out of the right boundary
            View itemView = getChildAt(getChildCount() - 1);
            int distance = getDecoratedRight(itemView);
            if (distance - dx  >= orientationHelper.getTotalSpace()) {
                // Away from right boundary
                break;
            }

            // Get position of current item
            int position = getPosition(itemView);
            // Finite mode stops after index getItemCount() - 1. Infinite mode continues with
            // index 0.
            if (infiniteLoop || position != getItemCount() - 1) {
                // Get what to add
                position = infiniteLoop ? (position + 1) % getItemCount() : position + 1;
                // Get data
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layoutDecorated(view, distance, getCenteredTop(view), distance + getDecoratedMeasuredWidth(view), getCenteredTop(view) + getDecoratedMeasuredHeight(view));
            } else {
                // Approach to right boundary
                break;
            }
        }
        // adjust right offset
        View lastView = getChildAt(getChildCount() - 1);
        int lastLeft = getDecoratedLeft(lastView);
        // When the last child is at getItemCount() - 1, dx is capped at lastLeft. For example,
        // lastLeft 120 and dx 300 give dx 120.
        if (getPosition(lastView) == getItemCount() - 1 && lastLeft - dx< 0) {
            dx = lastLeft;
        }
        // Adjust current view offset
        offsetChildrenHorizontal(-dx);
        // Recycle the views moved out on the left
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < 0) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }


    /**
     * Scales each child by its distance from the center.
     */
    private void updateItemScale() {
        // Scaling is skipped entirely when either factor is 1 or more.
        if (scaleFactorY >= 1 || scaleFactorX >= 1) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //计算View的中心
            float centerX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            // The closer to the two sides, the smaller the scale
            float actualDistance = Math.abs(orientationHelper.getTotalSpace() / 2.0f -  centerX) * 1.0f;
            // With a factor of 0.9, a child half an itemWidth from the middle scales to 0.95, and
            // one itemWidth away scales to 0.9. There is no lower bound, so at two widths the
            // scale is 0.8.
            float scaleY = 1.0f - (1 - scaleFactorY) * (actualDistance / itemWidth);
            float scaleX = 1.0f - (1 - scaleFactorX) * (actualDistance / itemWidth);
            child.setScaleX(scaleX);
            child.setScaleY(scaleY);

        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // This is true only when getItemCount() exceeds 1.
        return getItemCount() > 1;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }
}
