// Stand-in for the Logger of the orhanobut logger library, under the member names this app
// calls: it writes to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    /** debug */
    public static void a(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void a(String message, Object... args) {
        d_2.a(message, args);
    }

    /** error */
    public static void b(String message) {
        Log.e(TAG, message);
    }

    public static void d(String message) {
        a(message);
    }

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
