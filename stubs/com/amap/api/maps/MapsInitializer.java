// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): SDK set-up.
package com.amap.api.maps;

import android.content.Context;

/** Takes the privacy consent the SDK requires, and keeps the application context for icons. */
public final class MapsInitializer {
    private static Context context;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        MapsInitializer.context = context.getApplicationContext();
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        MapsInitializer.context = context.getApplicationContext();
        privacyAgreed = isAgree;
    }

    static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }

    public static Context getContext() {
        return context;
    }

    static void setContext(Context context) {
        MapsInitializer.context = context.getApplicationContext();
    }
}
