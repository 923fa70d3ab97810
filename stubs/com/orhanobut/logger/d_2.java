// Stand-in for the formatting logger of the orhanobut logger library, under the obfuscated name
// this app calls: a(...) logs at debug (with a Throwable: at error), b(...) at info, each with
// optional format arguments.
package com.orhanobut.logger;

import android.util.Log;

public final class d_2 {

    private static final String TAG = "Logger";

    public static void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void a(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    public static void b(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
