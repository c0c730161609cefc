package com.elsazo.luckyomp.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Build-dependent settings. The app has no BuildConfig, so "debuggable" is read from the
 * installed application's FLAG_DEBUGGABLE. The Umeng app key is a setting: the system property
 * {@code luckyomp.umeng.key}, with a placeholder when it is not set.
 */
public final class AppConfig {
    private static final String UMENG_KEY_PROPERTY = "luckyomp.umeng.key";
    private static final String UMENG_KEY_PLACEHOLDER = "umeng-app-key";
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        Application application = AppContext.application;
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getUmengKey() {
        return System.getProperty(UMENG_KEY_PROPERTY, UMENG_KEY_PLACEHOLDER);
    }
}
