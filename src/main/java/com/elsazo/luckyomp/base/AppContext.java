package com.elsazo.luckyomp.base;

import android.app.Application;

/**
 * Holds the running Application for code that has no Context at hand. The Application sets it
 * once in onCreate.
 */
public final class AppContext {
    public static Application application;

    private AppContext() {
    }
}
