// STAND-IN for com.amap.api:3dmap (AMap 3D map SDK; its MapView needs a native renderer): a marker or location icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An icon bitmap for the map. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
