/*
 * Logging under one fixed tag.
 */
package com.module.tools.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    private static final String TAG = "dingding";

    public static void d(String msg) {
        // String.valueOf logs a null message as "null" rather than passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        // The tag argument is put in front of the message; it is not used as the log tag.
        Log.e(TAG, tag + msg);
    }
}
