/*
 * Converts dp to pixels and reports screen, status bar and view sizes. Each call reads fresh
 * values from AppContext.application's resources and display metrics, so results follow
 * configuration changes. getContentHeight falls back on getScreenHeight and getStatusBarHeight
 * when the content view has not been laid out yet.
 */
package com.elsazo.luckyomp.base.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Density conversions and screen metrics, read from the application's resources.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * Fetched on every call rather than cached, so density and screen size match the current
     * configuration, for example after a rotation.
     */
    private static DisplayMetrics metrics() {
        return AppContext.application.getResources().getDisplayMetrics();
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = AppContext.application.getResources();
        // Looks up the framework's own dimension by name; getIdentifier returns 0 when no such
        // resource exists, and that yields a height of 0 here.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A tablet is a device whose screen layout size is large or bigger. */
    public static boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, and the size constants rise from
        // SMALL to XLARGE, so >= LARGE also counts XLARGE.
        int size = AppContext.application.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Hides the status bar for the activity's window. */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The view's bounds in screen coordinates. */
    public static Rect getRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a 100x50 view at screen position (10, 200) gives Rect(10, 200, 110, 250).
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Height of the activity's content area (the window below the status bar). */
    public static int getContentHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Before the first layout pass the content view is 0 tall, so the height is estimated as
        // screen height minus status bar height.
        return content != null && content.getHeight() > 0
                ? content.getHeight() : getScreenHeight() - getStatusBarHeight();
    }
}
