/*
 * Parses a comma list of numbers into bars scaled to the largest value, draws them over an axis
 * line with 1-based labels, and maps a tap's x back to a bar. values keeps the original text for
 * the listener, while amounts holds the parsed floats for drawing. Both have one entry per bar and
 * are replaced together, and a new data set clears the highlight.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.ResourceUtil;

/**
 * Bar chart of energy use. setEnergyDatas takes the values joined by commas, one bar each, left to
 * right ("1.5,0,2.25"); bars are numbered from 1 below the axis. A tap on a bar highlights it and
 * hands its value, as written, to the listener.
 */
public class EnergyChartView extends View {

    /**
     * values and amounts always have the same length.
     */
    private String[] values = new String[0];
    private float[] amounts = new float[0];
    /**
     * Index of the highlighted bar, or -1 for none.
     */
    private int selected = -1;
    private EnergyDataListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float labelSpace = ResourceUtil.dpToPx(20.0F);

    public EnergyChartView(Context context) {
        this(context, null);
    }

    public EnergyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(0xFF666666);
        labelPaint.setTextSize(ResourceUtil.dpToPx(10.0F));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setStrokeWidth(ResourceUtil.dpToPx(1.0F));
    }

    public interface EnergyDataListener {
        void onEnergyData(String data);
    }

    public void setOnEnergetDataListener(EnergyDataListener listener) {
        this.listener = listener;
    }

    public void setEnergyDatas(String data) {
        // A blank string gives no bars. Entries are trimmed before parsing, so "1.5, 2" works, but
        // a non-numeric entry makes parseFloat throw NumberFormatException.
        values = data.trim().isEmpty() ? new String[0] : data.split(",");
        amounts = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            amounts[i] = Float.parseFloat(values[i].trim());
        }
        selected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bottom labelSpace is kept for the numbers, and the axis line sits just above it.
        float bottom = getHeight() - labelSpace;
        canvas.drawLine(0, bottom, getWidth(), bottom, labelPaint);
        if (values.length == 0) return;

        // Each bar gets an equal column and fills 60% of it, centred.
        float column = (float) getWidth() / values.length;
        float barWidth = column * 0.6f;
        float top = labelSpace / 2;
        float maxAmount = 0;
        // maxAmount starts at 0, so negative values never raise it, and all-zero data draws every
        // bar flat.
        for (float amount : amounts) maxAmount = Math.max(maxAmount, amount);
        // Label every bar when they fit, otherwise every fifth.
        int step = column >= labelPaint.measureText("00") * 1.5f ? 1 : 5;
        for (int i = 0; i < values.length; i++) {
            float left = i * column + (column - barWidth) / 2;
            // Heights are linear against the tallest bar, and negatives draw flat. For example,
            // amounts 1, 2 and 4 on a 200 px plot give heights of 50, 100 and 200.
            float height = maxAmount > 0 ? (bottom - top) * Math.max(0, amounts[i]) / maxAmount : 0;
            barPaint.setColor(i == selected ? 0xFFFF8C00 : 0xFF1E88E5);
            canvas.drawRect(left, bottom - height, left + barWidth, bottom, barPaint);
            // With step 5, only bars 5, 10, 15 and so on get a number.
            if ((i + 1) % step == 0) {
                canvas.drawText(String.valueOf(i + 1), left + barWidth / 2, bottom + labelSpace * 0.75f, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.length == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The tap's fraction of the width times the bar count gives the index. For example, x
            // 150 of 300 with 4 bars gives index 2, the third bar. Only the release selects, so a
            // drag that ends on another bar picks that one.
            int index = (int) (event.getX() / getWidth() * values.length);
            if (index >= 0 && index < values.length) {
                selected = index;
                invalidate();
                if (listener != null) listener.onEnergyData(values[index].trim());
            }
        }
        return true;
    }
}
