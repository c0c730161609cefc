/*
 * Resolves through the application context, so a color follows the app's configuration rather than
 * an activity's.
 */
package com.elsazo.luckyomp.base.utils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Resolves color resources without a Context at hand.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(AppContext.application, colorRes);
    }
}
