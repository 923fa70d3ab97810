/*
 * Sets a view's four margins in pixels and asks for a new layout, but only when its layout params
 * hold margins; with other or null params it does nothing.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
