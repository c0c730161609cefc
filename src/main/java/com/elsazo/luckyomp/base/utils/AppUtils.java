/*
 * isAppAvailable both checks for and launches another app: a PackageManager lookup decides the
 * return value, and an ACTION_VIEW intent pinned to that package opens the url.
 */
package com.elsazo.luckyomp.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Hands a url to another installed app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Whether the app with this package is installed. When it is and checkOnly is false, the url
     * is opened in that app.
     */
    public static boolean isAppAvailable(String packageName, String url, boolean checkOnly) {
        Context context = AppContext.application;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (!checkOnly) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(packageName);
            // Needed because the application context, not an activity, starts it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws ActivityNotFoundException when that package has no activity
            // that handles the url.
            context.startActivity(intent);
        }
        return true;
    }
}
