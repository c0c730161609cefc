/*
 * Sets layout flags on the decor view and a translucent black color on the status bar of one
 * activity's window.
 */
package com.elsazo.luckyomp.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * A black status bar of a given opacity over full-screen content.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Content goes behind the status bar, which is black at alpha (0 clear .. 255 opaque). */
    @SuppressWarnings("deprecation")
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // OR-ing keeps the window's other system UI flags while letting content extend under the
        // bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Example: alpha 128 yields color 0x80000000, a half-transparent black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
