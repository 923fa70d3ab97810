// Stand-in for ValueAnimator of an animation library (obfuscated com.b.a.j), as this app calls it,
// on android.animation.ValueAnimator.
package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class j extends a_2 {
    private final ValueAnimator animator;

    private j(ValueAnimator animator) {
        this.animator = animator;
    }

    // ofFloat
    public static j a(float... values) {
        return new j(ValueAnimator.ofFloat(values));
    }

    // setDuration
    public j a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    // setInterpolator
    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    // addUpdateListener
    public void a(final b_2 listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(j.this);
            }
        });
    }

    // addListener
    public void a(final com.b.a.b_2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(j.this);
            }
        });
    }

    // start
    public void a() {
        animator.start();
    }

    // cancel
    public void b() {
        animator.cancel();
    }

    // getAnimatedValue
    public Object f() {
        return animator.getAnimatedValue();
    }

    // AnimatorUpdateListener
    public interface b_2 {
        void a(j animation);
    }
}
