/*
 * Shows a toast. The short forms take ResourceUtil's context and LENGTH_SHORT, and the id form
 * first turns the resource id into its string.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void show(String msg) {
        show(ResourceUtil.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(ResourceUtil.getString(resId));
    }
}
