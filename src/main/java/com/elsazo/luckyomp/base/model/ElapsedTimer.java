/*
 * Measures milliseconds since construction or the last restart, using the boot-relative clock,
 * which wall-clock changes do not shift.
 */
package com.elsazo.luckyomp.base.model;

import android.os.SystemClock;

public class ElapsedTimer {
    public long startTime;

    public ElapsedTimer() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - this.startTime;
    }

    public void restart() {
        this.startTime = SystemClock.elapsedRealtime();
    }
}
