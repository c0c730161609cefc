/*
 * Reports whether the device has a connected active network, read from the system
 * ConnectivityManager through AppContext.application.
 */
package com.elsazo.mxbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Network state of the device.
 */
public final class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkAvailable() {
        // AppContext.application must be set before the first call. A missing manager, or no
        // active network, yields false.
        ConnectivityManager manager = (ConnectivityManager) AppContext.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
