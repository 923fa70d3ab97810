/*
 * A one-way slide control: the thumb follows the finger along a rounded track, and only a release
 * with the thumb at 90% or more of its travel fires the listener. Whatever the outcome, the thumb
 * animates back to the start, so the view keeps no on/off state. thumbOffset, the thumb's shift
 * from the left end, is shared by drawing, hit testing and the animation.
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
 * Slide to switch: a track with a label and a round thumb. Dragging the thumb to the right end
 * tells the listener; the thumb then slides back.
 */
public class SlideSwitchView extends View {

    private String text = "";
    /**
     * Ranges from 0 to maxOffset().
     */
    private float thumbOffset;
    /**
     * Finger x minus the thumb offset at the press, so the thumb keeps its grip point during the
     * drag.
     */
    private float downX;
    private OnSwitchStateUpdateListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SlideSwitchView(Context context) {
        this(context, null);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(ResourceUtil.dpToPx(14.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        thumbPaint.setColor(0xFF1E88E5);
    }

    public interface OnSwitchStateUpdateListener {
        void onSwitchStateUpdate();
    }

    public void setOnSwitchStateUpdateListener(OnSwitchStateUpdateListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240 by 48 dp unless the parent fixes a size.
        setMeasuredDimension(resolveSize(ResourceUtil.dpToPx(240.0F), widthMeasureSpec),
                resolveSize(ResourceUtil.dpToPx(48.0F), heightMeasureSpec));
    }

    private float maxOffset() {
        // Travel is width minus height, because the thumb's diameter equals the height. For
        // example, 240 by 48 gives 192. A view taller than it is wide gets 0 and can never fire.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        // Centres the label vertically. The thumb is drawn afterwards, so it covers the text as it
        // passes.
        float textY = radius - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, textY, textPaint);
        // A radius of 0.85 of half the height leaves a margin inside the track.
        canvas.drawCircle(radius + thumbOffset, radius, radius * 0.85f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                if (event.getX() > getHeight() + thumbOffset) return false;
                downX = event.getX() - thumbOffset;
                // Keeps a scrolling parent from taking the slide over.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped between the ends. For example, a press at 20 with offset 0, then a move
                // to 150, gives an offset of 130.
                thumbOffset = Math.max(0, Math.min(maxOffset(), event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never fires. For example, with a travel of 192 the thumb must be at
                // 172.8 or more on release.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && maxOffset() > 0
                        && thumbOffset >= maxOffset() * 0.9f && listener != null) {
                    listener.onSwitchStateUpdate();
                }
                slideBack();
                return true;
        }
        return false;
    }

    private void slideBack() {
        // Starts from wherever the thumb was released and runs back to zero over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(thumbOffset, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
