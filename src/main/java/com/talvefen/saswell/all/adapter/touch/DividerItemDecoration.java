/*
 * Draws a 1 dp grey divider after each RecyclerView child. For VERTICAL the divider is below the
 * child; for any other orientation it is to the child's right. getItemOffsets reserves the gap,
 * and onDraw paints into it.
 */
package com.talvefen.saswell.all.adapter.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import util.ResourceUtil;

/**
 * A thin grey line between rows: under each row for orientation 1 (vertical lists), right of
 * each column otherwise.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the value 1 means vertical; every other value takes the horizontal branch.
     */
    private static final int VERTICAL = 1;

    private final int orientation;
    /**
     * Converted from dp to pixels once, when the decoration is created.
     */
    private final int size = ResourceUtil.dpToPx(1.0F);
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Opaque light grey in ARGB form.
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Reserves the divider's height below each row so the line never covers the next row.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently laid out are drawn, so off-screen rows cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // Fills exactly the strip reserved below the child, across the child's width.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
