/*
 * Only writes the throwable and its stack trace to logcat at error level, under the tag
 * CrashUtils.
 */
package com.elsazo.luckyomp.base.utils;

import android.util.Log;

/**
 * Reports exceptions that were caught so the app keeps running.
 */
public final class CrashUtils {
    private static final String TAG = "CrashUtils";

    private CrashUtils() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
