/*
 * A thin wrapper that passes the context and duration unchanged to VibratorUtils.vibrate.
 */
package com.elsazo.luckyomp.base.utils;

import android.content.Context;

import com.elsazo.mxbase.utils.VibratorUtils;

/**
 * Alerts the user without a screen: vibrates for the given time.
 */
public final class AlertUtils {
    private AlertUtils() {
    }

    public static void alert(Context context, long milliseconds) {
        VibratorUtils.vibrate(context, milliseconds);
    }
}
