/*
 * Chooses the base URL in a fixed order: the system property first, then the dev flag, then the qa
 * flag, and prod otherwise. The use methods write all three flags together, and getBaseUrl reads
 * them on every call, so a switch applies from the next call.
 */
package com.elsazo.luckyomp.network;

import android.text.TextUtils;

import com.elsazo.mxbase.utils.PreferenceHelper;

/**
 * The server environment (dev, qa or prod) the app talks to. The test panel switches it and the
 * choice is remembered in preferences under the panel's switch keys; prod when none is set. The
 * system property {@link #BASE_URL_PROPERTY}, when set, overrides all three (a local backend for
 * runs and tests).
 */
public final class EnvConfig {

    /** System property holding a base URL that replaces the environment's, e.g. http://127.0.0.1:8080/ */
    public static final String BASE_URL_PROPERTY = "omp.baseUrl";

    private static final String KEY_DEV = "switch_env_dev";
    private static final String KEY_QA = "switch_env_qa";
    private static final String KEY_PROD = "switch_env_online";

    private static final String DEV_URL = "http://omp-dev.example/";
    private static final String QA_URL = "http://omp-qa.example/";
    private static final String PROD_URL = "https://omp.example/";

    private EnvConfig() {
    }

    public static void useDevEnv() {
        save(true, false, false);
    }

    public static void useQaEnv() {
        save(false, true, false);
    }

    public static void useProdEnv() {
        save(false, false, true);
    }

    /**
     * The base URL requests resolve against; it ends with "/" and has no path.
     */
    public static String getBaseUrl() {
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(override)) {
            return override.endsWith("/") ? override : override + "/";
        }
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        // Dev is checked before qa, so dev wins if both flags are true. Missing flags read as
        // false, which gives prod.
        if (preferences.getBoolean(KEY_DEV, false)) {
            return DEV_URL;
        }
        if (preferences.getBoolean(KEY_QA, false)) {
            return QA_URL;
        }
        return PROD_URL;
    }

    /**
     * Writes every flag on each switch so a previous choice cannot linger and outrank the new one
     * in getBaseUrl's order.
     */
    private static void save(boolean dev, boolean qa, boolean prod) {
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.putBoolean(KEY_DEV, dev);
        preferences.putBoolean(KEY_QA, qa);
        preferences.putBoolean(KEY_PROD, prod);
    }
}
