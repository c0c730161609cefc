// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): map option constants.
package com.amap.api.maps;

/** Logo positions. */
public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;

    private AMapOptions() {
    }
}
