/*
 * Uses the application context, so it works from anywhere once AppContext.application is set.
 */
package com.elsazo.luckyomp.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Puts plain text on the system clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The label "text" only describes the clip; pasting reads the text itself.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
