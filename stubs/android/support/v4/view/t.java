// Stand-in for MotionEventCompat of the Android support library (obfuscated t), as this app calls it.
package android.support.v4.view;

import android.view.MotionEvent;

public class t {
    // getActionMasked
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }
}
