/*
 * Defines the presenter side of a map screen: it takes a MapView, places location and
 * search-result markers, moves or centers on a Location, shows marker info from a MapUiState and
 * reacts when the map is ready. The nested DefaultImpls supplies default arguments for three
 * methods, and a non-null trailing object makes each of them throw UnsupportedOperationException.
 */
package com.elsazo.luckyomp.modules.map.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.map.MapLocation;
import com.elsazo.luckyomp.modules.map.MapSearchResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface MapPresenter {
    /**
     * Accepts null, so an implementation must cope with having no view attached.
     */
    public abstract void setMapView(@Nullable MapView paramMapView);

    public abstract void addMarkers(@Nullable List<MapLocation> paramList1, @Nullable List<MapLocation> paramList2, @Nullable List<MapSearchResult> paramList3, @Nullable Integer paramInteger);

    public abstract void moveToLocation(@NotNull Location paramLocation);

    public abstract void clearSelectedMarker(boolean paramBoolean, @NotNull String paramString);

    public abstract void showMarkerInfo(@NotNull MapUiState paramMapUiState);

    public abstract void centerToLocation(@NotNull Location paramLocation, float paramFloat);

    public abstract void onMapReady();

    // Default-argument bridges: bit k of the mask selects the default for parameter k.
    public final
    class DefaultImpls {
        public static void addMarkers(MapPresenter mapPresenter, List markerLocations, List reuseLocations, List searchResults, Integer invisibleCount, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addMarkers");
            }
            // Example: a mask of 9 (bits 0 and 3) passes null for markerLocations and Integer -1
            // for invisibleCount, while reuseLocations and searchResults are taken as given.
            mapPresenter.addMarkers((n & 1) != 0 ? null : markerLocations, (n & 2) != 0 ? null : reuseLocations,
                    (n & 4) != 0 ? null : searchResults, (n & 8) != 0 ? Integer.valueOf(-1) : invisibleCount);
        }

        public static void centerToLocation(MapPresenter mapPresenter, Location location, float animateCameraOffset, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: centerToLocation");
            }
            // Only bit 1 (value 2) is checked, since location has no default; a mask of 2 replaces
            // the float with 16.0f.
            mapPresenter.centerToLocation(location, (n & 2) != 0 ? 16.0f : animateCameraOffset);
        }

        public static void clearSelectedMarker(MapPresenter mapPresenter, boolean moveToCenter, String jsonStr, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearSelectedMarker");
            }
            // Bit 0 swaps moveToCenter for true; jsonStr has no default and is always passed
            // through.
            mapPresenter.clearSelectedMarker((n & 1) != 0 ? true : moveToCenter, jsonStr);
        }
    }
}
