/*
 * Draws a translucent rectangle proportional to progress before the button's own drawing, so the
 * label stays on top. The values sit in volatile fields and the view is redrawn through
 * postInvalidate, which lets a worker thread update it directly.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that fills from the left as a task runs, under its text. Progress runs from 0 to
 * MAX_PROGRESS (the add-device task counts to 1000) and may be set from any thread.
 */
public class ProgressButton extends Button {

    private static final int MAX_PROGRESS = 1000;

    private volatile int progress;
    private volatile boolean showProgress;
    private final Paint fillPaint = new Paint();

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0x6642A5F5);
    }

    /**
     * showProgress false hides the fill.
     */
    public void setProgressNotInUiThread(int progress, boolean showProgress) {
        // Out-of-range values are clamped. For example, 1200 shows a full fill and -5 shows none.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        this.showProgress = showProgress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero draws nothing even when the fill is shown. For example, 250 fills a quarter of the
        // width.
        if (showProgress && progress > 0) {
            canvas.drawRect(0, 0, getWidth() * (float) progress / MAX_PROGRESS, getHeight(), fillPaint);
        }
        super.onDraw(canvas);
    }
}
