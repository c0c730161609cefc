/*
 * Declares the location operations that callers fetch through ServiceManager: a permission check,
 * location fixes with or without reverse geocoding, nearby and keyword POI search, reverse
 * geocoding, distances, cache control and launching navigation. Results come back through the
 * nested single-method listener interfaces, not as return values, except for distances, the cached
 * location and the boolean results.
 */
package com.elsazo.luckyomp.modules.location.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceDescriptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface LocationService extends ServiceDescriptor {

    void searchNearbyPois(Location location, PoiListListener listener);

    boolean hasPermission();

    double getDistance(Location location);

    double getDistance(Location point1, Location point2);

    Location getCacheLocation();

    void startLocation(@NonNull LocationListener locationListener);

    /**
     * The locationMode argument takes one of the LOCATION_MODE_* values declared below.
     */
    void startLocation(@NonNull LocationListener locationListener, int locationMode);

    void startLocationWithoutReGeo(@NonNull LocationListener locationListener);

    void startLocationWithoutReGeo(@NonNull LocationListener locationListener, int locationMode);

    /**
     * Only keyword is marked non-null; city and centerPoint carry no nullability mark.
     */
    void getInputTipsByKeyword(@NonNull String keyword, String city, Location centerPoint, PoiListListener poiListListener);

    void chooseLocation(String s, LocationChosenListener locationChosenListener);

    void clearLocationCache();

    void reverseGeocode(Location location, PoiListListener poiListListener);

    boolean openNavigation(Context context, Location location);

    boolean openNavigation(Context context, Location targetPoint, Location currentPoint);

    /**
     * The three values accepted as locationMode by the overloads that take one.
     */
    public static final int LOCATION_MODE_STRICT = 1;
    public static final int LOCATION_MODE_NORMAL = 2;
    public static final int LOCATION_MODE_RELAXED = 3;

    /**
     * Has source retention and no members, so it does no checking at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationModeFlag {
    }

    interface LocationListener {
        void onLocationResult(@NonNull Location location);
    }

    interface PoiListListener {
        void onPoiListResult(@NonNull List<Location> locations);
    }

    interface LocationChosenListener {
        void onLocationChosen(@NonNull Location location);
    }
}
