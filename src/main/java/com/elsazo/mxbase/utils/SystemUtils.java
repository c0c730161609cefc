/*
 * Reports whether the app may list other installed packages, from the SDK level and the
 * application context held by AppContext.
 */
package com.elsazo.mxbase.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elsazo.luckyomp.base.AppContext;

/**
 * System capabilities of the running app.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * Whether the app can see other installed packages: always before Android 11, afterwards only
     * with QUERY_ALL_PACKAGES (or the manifest's queries, which this check cannot see).
     */
    public static boolean canQueryPackages() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }
        // Reached only on Android 11 and later; AppContext.application must already be set, or
        // this call fails.
        return AppContext.application.checkSelfPermission(Manifest.permission.QUERY_ALL_PACKAGES)
                == PackageManager.PERMISSION_GRANTED;
    }
}
