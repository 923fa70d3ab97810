/*
 * Keeps a selected index plus a pixel offset. Row i is drawn at centre + i × rowHeight + offset,
 * so a drag only changes the offset until it passes half a row; then the index steps and the
 * offset wraps by a row. On release, the listener hears the centre item if the index differs from
 * the one at touch-down, and settle animates the offset back to zero. The height always holds 2 ×
 * ROWS_EACH_SIDE + 1 rows.
 */
package com.talvefen.saswell.all.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;

/**
 * Vertical wheel of strings: the selected one large in the middle, its neighbours smaller and
 * fainter above and below. A drag scrolls it; when a drag lands on another item the listener
 * hears it. setSelected(int) only moves the wheel.
 */
public class PickerView extends View {

    /**
     * Rows visible above and below the centre, which makes the view five rows tall.
     */
    private static final int ROWS_EACH_SIDE = 2;

    private List<String> data = new ArrayList<>();
    private int selected;
    /**
     * Stores the index at the press, so a drag that comes back to it fires no event.
     */
    private int selectedAtDown;
    /**
     * Pixels the wheel is shifted down from rest. A positive offset shows earlier items.
     */
    private float offset;
    private float lastY;
    private OnSelectListener listener;
    private ValueAnimator animator;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize = ResourceUtil.dpToPx(22.0F);
    private final float minTextSize = ResourceUtil.dpToPx(13.0F);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        // Keeps the old index if it still fits, otherwise moves to the last item. An empty list
        // gives 0. The list itself is kept, not copied.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Not range-checked against data, and never calls the listener.
        selected = index;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 80 dp of width and 36 dp per row, five rows in all, unless the parent imposes a
        // size.
        setMeasuredDimension(resolveSize(ResourceUtil.dpToPx(80.0F), widthMeasureSpec),
                resolveSize(ResourceUtil.dpToPx(36.0F) * (2 * ROWS_EACH_SIDE + 1), heightMeasureSpec));
    }

    private float itemHeight() {
        // Row height comes from the actual height, so a taller layout spreads the rows out.
        return getHeight() / (2f * ROWS_EACH_SIDE + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row is drawn on each side, so an item sliding in during a drag shows before it
        // reaches a full slot.
        for (int i = -ROWS_EACH_SIDE - 1; i <= ROWS_EACH_SIDE + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * rowHeight + offset;
            // nearness is 1 at the centre and falls linearly to 0 three rows away. For example,
            // one row off gives 1 - 1/3 ≈ 0.67.
            float nearness = Math.max(0, 1 - Math.abs(y - centerY) / (rowHeight * (ROWS_EACH_SIDE + 1)));
            textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * nearness);
            textPaint.setColor(0xFF333333);
            // Alpha never drops below 20%, so the outer rows stay faintly visible.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, nearness)));
            // Shifting by half of ascent plus descent centres the text vertically on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        float rowHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle so it cannot pull the offset while the finger moves.
                if (animator != null) animator.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                selectedAtDown = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Every half row of drag steps the index. For example, with 40 px rows, dragging
                // down 50 px selects the previous item and leaves an offset of 10.
                while (offset > rowHeight / 2 && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                // At either end the wheel stops half a row past the last item.
                offset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports too, but only when the index differs from the one at the press.
                if (selected != selectedAtDown && listener != null) {
                    listener.onSelect(data.get(selected));
                }
                settle();
                return true;
        }
        // Other actions are left unconsumed.
        return false;
    }

    private void settle() {
        // Animates from the current offset back to rest over 150 ms.
        animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
