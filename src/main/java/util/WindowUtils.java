/*
 * Sets the alpha of the Activity's whole window, from 0 (clear) to 1 (opaque); the changed
 * attributes must be handed back to the window before they show.
 */
package util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

    // Dims the whole window behind a popup; 1.0f restores it.
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
