// STAND-IN for Umeng's remote log SDK (com.umeng.logsdk, not served here): the records that the
// SDK would upload to Umeng's servers are written to android.util.Log instead.
package com.umeng.logsdk;

import android.util.Log;

/** Remote log entry points by level: verbose, debug, info, warn, error. */
public final class ULogManager {
    private ULogManager() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
