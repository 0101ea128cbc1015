/*
 * Error logging under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.tt.travel_and.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "travel";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
