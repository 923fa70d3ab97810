/*
 * Draws a value between min and max as an arc along a ring and lets the user drag it. Progress is
 * always held clamped to the range. setProgress may animate toward a target, and a touch cancels
 * any running animation so the finger wins. onDraw turns progress into a sweep angle, and valueAt
 * turns a touch back into a value snapped to 0.5, so both must share START_ANGLE and SWEEP_ANGLE.
 * During a drag the listener gets onChange for each new value, then onChangeFinish once on release
 * or cancel.
 */
package com.talvefen.saswell.all.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.ResourceUtil;

/**
 * Round dial: a 270-degree ring open at the bottom, filled from min up to the progress, with a
 * knob at the end. While the power is on, dragging moves the progress in half steps; the listener
 * hears each change and, on release, the final value.
 */
public class CirqueProgressControlView extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so 135 is lower left. With a 270 sweep the
     * arc ends at 45, lower right, which leaves the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    /**
     * With these defaults the range is 5 to 35 and progress starts at min.
     */
    private float min = 5f;
    private float max = 35f;
    private float progress = 5f;
    private boolean powerOn = true;
    private OnCirqueProgressChangeListener listener;
    private ValueAnimator animator;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    /**
     * The ring's stroke width is reused as the inset from the view edge, the knob radius and the
     * inner touch margin.
     */
    private final float ringWidth = ResourceUtil.dpToPx(12.0F);

    public CirqueProgressControlView(Context context) {
        this(context, null);
    }

    public CirqueProgressControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public interface OnCirqueProgressChangeListener {
        void onChange(float min, float max, float progress);

        void onChangeFinish(float min, float max, float progress);
    }

    public void setOnCirqueProgressChangeListener(OnCirqueProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Off greys the ring and ignores touches.
     */
    public void setIsPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
        invalidate();
    }

    public void setProgressRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Re-clamping keeps progress inside the new range without telling the listener. For
        // example, progress 30 with a new max of 25 becomes 25.
        progress = clamp(progress);
        invalidate();
    }

    public void setProgress(float value, boolean animate) {
        // Cancelling first stops an older animation from overwriting the new value.
        if (animator != null) animator.cancel();
        float target = clamp(value);
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // Animates from the value currently drawn, so a call made mid-animation continues from
        // where the ring is. The listener is not told of these changes.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Applies the upper bound first, then the lower one. If min exceeds max, the result is always
     * min.
     */
    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insetting by ringWidth keeps the stroke and the knob inside the view. For example, a 200
        // by 200 view with a 36 px ring has cx 100 and radius 64.
        float radius = Math.min(cx, cy) - ringWidth;
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int color = powerOn ? 0xFFFF8C00 : 0xFF9E9E9E;

        ringPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(ringBounds, START_ANGLE, SWEEP_ANGLE, false, ringPaint);
        // The sweep is the fraction of the range times 270. For example, min 5, max 35 and
        // progress 20 give 135 degrees. A zero or inverted range draws no fill instead of dividing
        // by zero.
        float sweep = max > min ? SWEEP_ANGLE * (progress - min) / (max - min) : 0;
        ringPaint.setColor(color);
        canvas.drawArc(ringBounds, START_ANGLE, sweep, false, ringPaint);

        // The knob centre is the end of the filled arc, placed on the ring's centreline.
        double angle = Math.toRadians(START_ANGLE + sweep);
        float kx = cx + (float) (radius * Math.cos(angle));
        float ky = cy + (float) (radius * Math.sin(angle));
        knobPaint.setColor(color);
        canvas.drawCircle(kx, ky, ringWidth, knobPaint);
        knobPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(kx, ky, ringWidth / 2, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so a parent or sibling can handle it.
        if (!powerOn || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the ring starts a drag, not one in the middle.
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                // ringBounds comes from the last onDraw. The accepted band starts 2 × ringWidth
                // inside the centreline, and there is no outer limit.
                if (Math.hypot(dx, dy) < ringBounds.width() / 2 - 2 * ringWidth) return false;
                // Keeps a scrolling parent from taking the drag over once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap on the ring sets the value too
            case MotionEvent.ACTION_MOVE:
                float value = valueAt(event.getX(), event.getY());
                // Because values snap to halves, moves within one half step cause no redraw and no
                // listener call.
                if (value != progress) {
                    if (animator != null) animator.cancel();
                    progress = value;
                    invalidate();
                    if (listener != null) listener.onChange(min, max, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finish is reported on cancel too, and even when the value never changed.
                if (listener != null) listener.onChangeFinish(min, max, progress);
                return true;
        }
        // Other actions, such as extra pointers, are consumed but ignored.
        return true;
    }

    /**
     * The value under a touch point. A touch in the gap at the bottom goes to the nearer end.
     */
    private float valueAt(float x, float y) {
        // atan2 with screen y growing downward gives clockwise degrees in (-180, 180], the same
        // convention as drawArc.
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Adding 720 keeps the offset positive before the modulo. For example, a touch straight up
        // at -90 gives (-90 - 135 + 720) % 360 = 135, the middle of the arc.
        float along = (float) ((degrees - START_ANGLE + 720) % 360);
        if (along > SWEEP_ANGLE) {
            // The gap covers 270 to 360 and is split at its midpoint, 315. Above 315 snaps to the
            // start (min); below it snaps to the end (max).
            along = along > (SWEEP_ANGLE + 360) / 2 ? 0 : SWEEP_ANGLE;
        }
        float value = min + (max - min) * along / SWEEP_ANGLE;
        // Rounding twice the value snaps to the nearest 0.5. For example, 20.3 doubles to 40.6,
        // rounds to 41, and gives 20.5.
        return clamp(Math.round(value * 2) / 2f);
    }
}
