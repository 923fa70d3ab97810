package com.talvefen.sdk.util;

import util.LogUtil2;

public class LogUtil {

    public static void d(String msg) {
        LogUtil2.d(msg);
    }
}
