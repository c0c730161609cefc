/*
 * Runs subclass work so that anything it throws ends up in the log instead of leaving run().
 */
package com.elsazo.mxbase.safe;

import android.util.Log;

/**
 * A Runnable whose work may throw: anything thrown by {@link #safeRun()} is logged instead of
 * crashing the thread it runs on.
 */
public abstract class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";

    @Override
    public void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            Log.e(TAG, "task failed", t);
        }
    }

    public abstract void safeRun() throws Exception;
}
