// STAND-IN for com.amap.api:location (AMap location SDK): the location client. A device fix can't
// be had on the JVM, so the fix is read from system properties that a run or a test sets:
// omp.location.latitude, omp.location.longitude (required), omp.location.address, .city,
// .cityCode, .adCode, .district, .poiName.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the configured fix to its listener on the main thread: once, or every interval ms until
 * stopped. As in the SDK it refuses to be created before the privacy consent calls, and reports
 * error 12 while the app holds no location permission.
 */
public class AMapLocationClient {
    public static final String PROPERTY_PREFIX = "omp.location.";

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy consent not given: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readFix() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("location permission missing");
            return location;
        }
        try {
            // A missing or unparsable property makes parseDouble throw (NullPointerException or
            // NumberFormatException), reported as error 6; the SDK takes the fix from the device.
            location.setLatitude(Double.parseDouble(System.getProperty(PROPERTY_PREFIX + "latitude")));
            location.setLongitude(Double.parseDouble(System.getProperty(PROPERTY_PREFIX + "longitude")));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no fix: " + PROPERTY_PREFIX + "latitude/longitude not set");
            return location;
        }
        location.setTime(System.currentTimeMillis());
        // Address fields come from properties and are empty when unset, where the SDK
        // reverse-geocodes the position.
        if (option.isNeedAddress()) {
            location.setAddress(System.getProperty(PROPERTY_PREFIX + "address", ""));
            location.setCity(System.getProperty(PROPERTY_PREFIX + "city", ""));
            location.setCityCode(System.getProperty(PROPERTY_PREFIX + "cityCode", ""));
            location.setAdCode(System.getProperty(PROPERTY_PREFIX + "adCode", ""));
            location.setDistrict(System.getProperty(PROPERTY_PREFIX + "district", ""));
            location.setPoiName(System.getProperty(PROPERTY_PREFIX + "poiName", ""));
        }
        return location;
    }
}
