/*
 * A stateless singleton that asks the connectivity and location system services on every call, so
 * results are current rather than cached. Each method answers false or -1 when the service is
 * unavailable.
 */
package com.elsazo.luckyomp.base.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsazo.luckyomp.base.AppContext;

/**
 * The device settings that location and network features depend on: whether a network is
 * connected and of which type, and whether location is switched on.
 */
public final class LocationSettings {
    private static final LocationSettings INSTANCE = new LocationSettings();

    private LocationSettings() {
    }

    public static LocationSettings getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkInfo is deprecated on newer platforms, hence the warning suppression; null here
        // means there is no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** ConnectivityManager's type of the active network (TYPE_WIFI, TYPE_MOBILE, ...), -1 when none. */
    @SuppressWarnings("deprecation")
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is not connected, for instance one still connecting, also
        // gives -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** Whether GPS or network location is switched on. */
    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) AppContext.application.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; false when the location service is missing.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
