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
