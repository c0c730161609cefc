/*
 * Callbacks a map screen receives: location changes, the current location and a MapLocation to
 * show; every parameter is nullable, so implementers must handle null.
 */
package com.elsazo.luckyomp.modules.map.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.map.MapLocation;

import org.jetbrains.annotations.Nullable;

public abstract interface MapView {
    public abstract void onLocationChanged(@Nullable Location paramLocation);

    public abstract void showCurrentLocation(@Nullable Location paramLocation);

    public abstract void showMapLocation(@Nullable MapLocation paramMapLocation);
}
