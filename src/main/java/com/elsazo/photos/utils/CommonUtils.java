/*
 * Formats a duration given in milliseconds as elapsed-time text, with at least one second shown,
 * through one shared instance.
 */
package com.elsazo.photos.utils;

import android.text.format.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommonUtils {
    @NotNull
    public static final CommonUtils INSTANCE;

    private CommonUtils() {
    }

    @Nullable
    public final String format(long millis) {
        long seconds = (millis /= 1000);
        // Integer division truncates, so 500 ms gives 0 seconds, which is raised to 1 and formats
        // as 00:01 instead of 00:00.
        if (seconds == 0L) {
            seconds++;
        }
        return DateUtils.formatElapsedTime(seconds);
    }

    static {
        INSTANCE = new CommonUtils();
    }
}
