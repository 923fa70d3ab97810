// Stand-in for AnimatorListenerAdapter of an animation library (obfuscated com.b.a.b_2), as this app
// calls it: b(animation) is called when the animation ends or is cancelled.
package com.b.a;

public abstract class b_2 {
    // onAnimationEnd
    public void b(a_2 animation) {
    }
}
