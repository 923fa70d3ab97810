/*
 * Writes debug and info lines to Android's log under one tag; debug, info and print only forward
 * to d or i.
 */
package util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {

    private static final String TAG = "thermostat";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void print(String msg) {
        i(msg);
    }
}
