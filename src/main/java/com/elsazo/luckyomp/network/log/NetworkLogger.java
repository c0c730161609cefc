package com.elsazo.luckyomp.network.log;

import android.util.Log;

/**
 * The logging interceptor of the app's Retrofit client; the test panel turns it on and off.
 */
public class NetworkLogger extends HttpLoggingInterceptor {

    private static final String TAG = "Network";

    public NetworkLogger(boolean enabled) {
        super((level, message) -> Log.println(level, TAG, message), enabled);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
