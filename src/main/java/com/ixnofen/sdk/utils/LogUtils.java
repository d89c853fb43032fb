/*
 * Writes info and warning logs only while JZSDK.enableLog() is true, while errors always go to
 * Logcat.
 */
package com.ixnofen.sdk.utils;

import android.util.Log;

import com.ixnofen.sdk.JZSDK;

/**
 * The SDK's log, on while JZSDK.enableLog() is.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        if (JZSDK.getInstance().enableLog()) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (JZSDK.getInstance().enableLog()) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
