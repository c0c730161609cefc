/*
 * Maps null to the empty string and returns any other text unchanged.
 */
package com.elsazo.luckyomp.base.utils;

/**
 * Text for display: null becomes "".
 */
public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }
}
