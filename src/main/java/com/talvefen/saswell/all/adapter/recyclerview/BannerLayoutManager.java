package com.talvefen.saswell.all.adapter.recyclerview;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ah;
import android.view.View;

public class BannerLayoutManager extends RecyclerView.h implements RecyclerView.q.b_2 {

    private float scaleFactorY = 0.9f;
    private float scaleFactorX = 0.9f;
    private boolean infiniteLoop = false;
    private final ah orientationHelper = ah.a(this);
    private int itemWidth;
    private int scrollDuration = 500;

    // top offset that centers the child vertically
    private int getCenteredTop(View view) {
        return (getAvailableHeight() - g(view)) / 2 + B();
    }

    private int getAvailableHeight() {
        return z() - B() - D();
    }

    private int layoutItem(View child, int viewLeft) {
        a(child, viewLeft, getCenteredTop(child), viewLeft + itemWidth, getCenteredTop(child) + g(child));
        return itemWidth;
    }

    @Override
    public void c(RecyclerView.n recycler, RecyclerView.r state) {
        if (F() == 0 || state.a()) {
            c(recycler);
            return;
        }
        a(recycler);
        View view = recycler.c(0);
        a(view, 0, 0);

        itemWidth = f(view);

        // The first left is half of the leftover space. For example, f() 1080 and e(view) 800 give
        // 140.
        int viewLeft = (orientationHelper.f() - orientationHelper.e(view)) / 2;

        int i = 0;
        // Children are placed left to right, one itemWidth apart, until the next left passes
        // orientationHelper.f().
        while (i < F() && viewLeft <= orientationHelper.f()) {
            View child = recycler.c(i);
            b(child);
            a(child, 0, 0);
            viewLeft += layoutItem(child, viewLeft);
            i++;
        }

        View lastChild = i(v() - 1);
        // In infinite mode, one extra item is placed in front of the first child when the last
        // child ends beyond f().
        if(infiniteLoop&&lastChild!=null&&j(lastChild)>orientationHelper.f()){
            addLeadingItem(recycler);
        }

        updateItemScale();
    }

    // dynamic adding leading item
    private void addLeadingItem(RecyclerView.n recycler) {
        View itemView = i(0);
        if (itemView != null) {
            // The item at index F() - 1 goes one itemWidth left of the current first child, at
            // index 0 of the children.
            View view = recycler.c(F() - 1);
            b(view, 0);
            a(view, 0, 0);

            int top = getCenteredTop(view);
            int left = h(itemView) - itemWidth;
            a(view, left, top, left + itemWidth, top + g(view));
        }
    }

    private int doScroll(int dx, RecyclerView.n recycler) {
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
    public int a(int dx, RecyclerView.n recycler, RecyclerView.r state) {
        return doScroll(dx, recycler);
    }

    @Override
    public RecyclerView.LayoutParams a() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int recycleAndFillLeft(int dx, RecyclerView.n recycler) {
        int start = 0;
        while (true) {
            // Start adding from the leftest item, if the distance is less than zero, it means going to move out of boundary
            View itemView = i(start);
            int distance = h(itemView);
            if (distance + Math.abs(dx)  <= A()) {
                // Away from left boundary
                break;
            }
            // Get position of current item
            int position = d(itemView);
            if (!infiniteLoop && position == 0) {
                // Approach to left boundary
                break;
            } else {
                // Infinite mode wraps: with F() = 5, position 0 becomes 4. Otherwise the position
                // drops by one.
                position = infiniteLoop ? (position - 1 + F()) % F() : position - 1;
                View view = recycler.c(position);
                b(view, 0);
                a(view, 0, 0);
                a(view, distance - f(view), getCenteredTop(view), distance, getCenteredTop(view) + g(view));
            }
        }
        // Adjust left offset
        // Get first current item
        View firstView = i(0);
        int firstRight = j(firstView);
        // adjust offset
        if (d(firstView) == 0 && Math.abs(dx) + firstRight > orientationHelper.f()) {
            dx = -(orientationHelper.f() - firstRight);
        }
        // The same dx that shifts the children is returned, so the shift and the return value
        // always match.
        j(-dx);
        // Recycle the views moved out on the right
        for (int i = v() - 1; i >= 0; i--) {
            View child = i(i);
            if (h(child) > orientationHelper.f()) {
                a(child, recycler);
            }
        }
        return dx;
    }

    private int recycleAndFillRight(int dx, RecyclerView.n recycler) {
        while (true) {
            // Judge whether going to move out of the right boundary
            View itemView = i(v() - 1);
            int distance = j(itemView);
            if (distance - dx  >= orientationHelper.f()) {
                // Away from right boundary
                break;
            }

            // Get position of current item
            int position = d(itemView);
            // Finite mode stops after index F() - 1. Infinite mode continues with index 0.
            if (infiniteLoop || position != F() - 1) {
                // Get what to add
                position = infiniteLoop ? (position + 1) % F() : position + 1;
                // Get data
                View view = recycler.c(position);
                b(view);
                a(view, 0, 0);
                a(view, distance, getCenteredTop(view), distance + f(view), getCenteredTop(view) + g(view));
            } else {
                // Approach to right boundary
                break;
            }
        }
        // adjust right offset
        View lastView = i(v() - 1);
        int lastLeft = h(lastView);
        // When the last child is at F() - 1, dx is capped at lastLeft. For example, lastLeft 120
        // and dx 300 give dx 120.
        if (d(lastView) == F() - 1 && lastLeft - dx< 0) {
            dx = lastLeft;
        }
        // Adjust current view offset
        j(-dx);
        // Recycle the views moved out on the left
        for (int i = v() - 1; i >= 0; i--) {
            View child = i(i);
            if (j(child) < 0) {
                a(child, recycler);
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
        for (int i = 0; i < v(); i++) {
            View child = i(i);
            //计算View的中心
            float centerX = (h(child) + j(child)) / 2.0f;
            // The closer to the two sides, the smaller the scale
            float actualDistance = Math.abs(orientationHelper.f() / 2.0f -  centerX) * 1.0f;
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
    public boolean e() {
        // This is true only when F() exceeds 1.
        return F() > 1;
    }

    @Override
    public PointF d(int targetPosition) {
        return null;
    }
}
