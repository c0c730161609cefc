// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): camera change factory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Makes camera updates. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
