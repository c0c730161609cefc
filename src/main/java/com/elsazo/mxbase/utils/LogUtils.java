/*
 * Thin static wrappers that pass a tag and a message to Log2 at Log2.DEFAULT_LEVEL.
 */
package com.elsazo.mxbase.utils;

import com.elsazo.log.Log2;

/**
 * Tagged logging at debug, info and error levels, written through Log2 to its loggers.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log2.debug(tag, msg, Log2.DEFAULT_LEVEL);
    }

    public static void info(String tag, String msg) {
        // Info goes through Log2.log, while debug and error use their own Log2 methods.
        Log2.log(tag, msg, Log2.DEFAULT_LEVEL);
    }

    public static void error(String tag, String msg) {
        Log2.error(tag, msg, Log2.DEFAULT_LEVEL);
    }
}
