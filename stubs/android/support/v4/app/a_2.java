// Stand-in for ActivityCompat of the Android support library (support-v4) under its obfuscated
// name, as this app calls it: b = checkSelfPermission, a = requestPermissions.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    public static int b(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
