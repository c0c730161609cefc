// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): a camera change.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** The camera position a move goes to. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
