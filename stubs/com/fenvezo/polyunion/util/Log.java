// Stand-in (ad core) for its logger: writes to logcat under one tag.
package com.fenvezo.polyunion.util;

import android.content.Context;

public final class Log {
    private static final String TAG = "FenveZoPoly";

    public static void init(Context context) {
    }

    public static void v(Object message) {
        android.util.Log.v(TAG, String.valueOf(message));
    }

    public static void d(Object message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void i(Object message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void e(Object message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable error) {
        android.util.Log.e(TAG, message, error);
    }
}
