/*
 * Forwards d to util.LogUtil.d, so the sdk package logs through it.
 */
package com.talvefen.sdk.util;

public class LogUtil {

    public static void d(String msg) {
        util.LogUtil.d(msg);
    }
}
