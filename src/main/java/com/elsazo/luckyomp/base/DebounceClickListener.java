package com.elsazo.luckyomp.base;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops clicks coming within {@link #INTERVAL_MS} of the last accepted one,
 * so a double tap does not open a page or send a request twice.
 */
public abstract class DebounceClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
