// STAND-IN for com.amap.api:search (AMap search SDK): SDK set-up. As in the SDK, searches refuse to
// work before the app has passed on the user's consent to its privacy policy.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** The stand-in's own: throws unless the privacy consent calls were made. */
    public static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) {
            throw new AMapException("privacy consent not given: call updatePrivacyShow and updatePrivacyAgree first", -1);
        }
    }
}
