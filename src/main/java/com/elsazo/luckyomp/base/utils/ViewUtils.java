/*
 * Adjusts an activity's status bar through decor view flags and the window color, and pads views
 * so content drawn under the bar stays visible. fitStatusBar pairs with setStatusBarStyle, whose
 * layout flags let content extend under the bar.
 */
package com.elsazo.luckyomp.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Status bar looks of a screen and the paddings that keep content clear of the status bar.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Lays the content out behind the status bar, which takes the given color (0 = transparent). */
    @SuppressWarnings("deprecation")
    public static void setStatusBarStyle(Activity activity, int color) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons for a light bar when light is true, else light icons. */
    @SuppressWarnings("deprecation")
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other flag already on the decor
        // view is kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setTopPadding(View view, int top) {
        // Only the top padding changes; the other three sides are read back and passed unchanged.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Top padding of the status bar's height plus extra, for a view drawn behind the status bar. */
    public static void fitStatusBar(View view, int extra) {
        // The height comes from DensityUtils.getStatusBarHeight, which is 0 when the framework
        // dimension is missing, leaving only extra.
        setTopPadding(view, DensityUtils.getStatusBarHeight() + extra);
    }

    public static void setVisibility(View view, int visibility) {
        // Null views are ignored, and an unchanged visibility skips the setVisibility call.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
