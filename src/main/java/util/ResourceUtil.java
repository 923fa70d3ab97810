/*
 * Keeps the application context in a static field and serves resource lookups, inflation and unit
 * conversion through it. Every method except init and getContext uses that field, so calls before
 * init fail, and getContext returns null.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Static access to the application's resources. The Application calls init(Context) in onCreate,
 * before anything else here is used.
 */
public class ResourceUtil {

    private static Context context;

    public static void init(Context ctx) {
        // Storing the application context, not the given one, ties the field to the process rather
        // than to an Activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int getColor(int resId) {
        return context.getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return context.getDrawable(resId);
    }

    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the layout parameters of the root view from XML are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10.3 dp at density 2 gives 20.6
        // + 0.5 = 21.1, so 21 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
