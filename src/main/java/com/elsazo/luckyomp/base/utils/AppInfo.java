/*
 * Static lookups that all read from AppContext.application, so none of them work before that field
 * is set. Version data comes from PackageManager's entry for this package and the channel from
 * manifest meta-data. The device id comes from Settings.Secure, and brand and model come straight
 * from Build. Each lookup falls back to "", 0 or a default rather than throwing.
 */
package com.elsazo.luckyomp.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Facts about the installed app and the device: version, distribution channel, device id,
 * brand and model.
 */
public final class AppInfo {
    /** Manifest meta-data that names the distribution channel. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppInfo() {
    }

    private static PackageInfo packageInfo() {
        Application app = AppContext.application;
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught, and callers turn null into "" or 0.
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // Reads the int versionCode field, deprecated in favour of getLongVersionCode, which is
        // what the suppression covers.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName() {
        return AppContext.application.getPackageName();
    }

    public static String getChannel() {
        Application app = AppContext.application;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // meta.get accepts any type because a numeric meta-data value is stored as an Integer;
            // toString turns it into text.
            Object channel = meta == null ? null : meta.get(CHANNEL_META_KEY);
            return channel == null ? DEFAULT_CHANNEL : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Settings.Secure.ANDROID_ID; the lint suppression covers reading a hardware identifier.
        String id = Settings.Secure.getString(AppContext.application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isHuawei() {
        // Checks both brand and manufacturer, ignoring case, so a device where only one of them
        // carries the name still matches.
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isWechatInstalled() {
        try {
            // Only whether the lookup throws matters; the returned PackageInfo is discarded.
            AppContext.application.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
