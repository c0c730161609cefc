/*
 * Resolves a string resource id through AppContext.application; an unknown id makes getString
 * throw Resources.NotFoundException.
 */
package com.elsazo.luckyomp.base.utils;

import androidx.annotation.StringRes;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Reads app resources without a Context at hand.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(@StringRes int resId) {
        return AppContext.application.getString(resId);
    }
}
