// STAND-IN for com.amap.api:location (AMap location SDK): the listener of AMapLocationClient.
package com.amap.api.location;

/** Receives each fix or failure of an AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
