package com.elsazo.luckyomp.base;

import android.os.Build;
import android.view.WindowManager;

/**
 * Display-cutout (notch) helpers.
 */
public final class CutoutUtils {
    private CutoutUtils() {
    }

    /** Sets how the window lays out around a display cutout; cutouts exist from API 28 on. */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
