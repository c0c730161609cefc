// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): SDK set-up.
package com.amap.api.maps;

import android.content.Context;

/**
 * Takes the privacy consent calls the SDK requires. getContext is the stand-in's own: it hands the
 * application context, which the SDK keeps internally, to BitmapDescriptorFactory.
 */
public final class MapsInitializer {
    private static Context context;

    private MapsInitializer() {
    }

    /**
     * Both flags are ignored here; the SDK records whether the policy was shown.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        setContext(context);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        setContext(context);
    }

    public static Context getContext() {
        return context;
    }

    static void setContext(Context context) {
        MapsInitializer.context = context.getApplicationContext();
    }
}
