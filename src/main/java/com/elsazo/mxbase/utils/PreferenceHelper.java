/*
 * Stores app settings in one private SharedPreferences file named after the package, reached
 * through AppContext.application. Typed getters return the given default when a key is absent.
 * Setters change one key each.
 */
package com.elsazo.mxbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Key-value settings of the app, kept in one SharedPreferences file (the app's default one).
 */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The file is looked up on every call. Android returns the same SharedPreferences instance for
     * the same name, so the lookups share one in-memory copy.
     */
    private SharedPreferences prefs() {
        Context context = AppContext.application;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a getBoolean
        // right after sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
