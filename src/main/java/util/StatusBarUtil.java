/*
 * Looks up the platform's status_bar_height dimension by name and adds it to a title bar's fixed
 * height and to its top padding. Every public method here ends in adjustTitleBar, so each further
 * call on the same bar adds the height again.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a screen's title bar below the status bar. The Activity draws its content under the
 * status bar (edge to edge), so the bar grows by the status bar's height and pads its top by it.
 * The five names are the ones the screens call; they do one job.
 */
public class StatusBarUtil {

    public static void adjustTitleBar(View titleBar, Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the name is not found, and then nothing is added.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // Only a fixed pixel height grows. With a 24 px status bar, a 48 px bar becomes 72 px,
        // while match_parent (-1), wrap_content (-2) or 0 stay as they are and only the padding
        // changes.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public static void adaptStatusBar(View titleBar, Activity activity) {
        adjustTitleBar(titleBar, activity);
    }

    public static void fitStatusBar(View titleBar, Activity activity) {
        adjustTitleBar(titleBar, activity);
    }

    public static void applyTopPadding(View titleBar, Activity activity) {
        adjustTitleBar(titleBar, activity);
    }

    public static void adaptTitleBar(View titleBar, Activity activity) {
        adjustTitleBar(titleBar, activity);
    }
}
