/*
 * Declares a native handler given the page's activity, call data and reply callback.
 */
package com.elsazo.mxjsbridge;

import android.content.Context;

/**
 * A native handler that the page calls by its @JsHandler name; {@code context} is the page's
 * activity.
 */
public interface JsBridgeHandler {

    void handler(Context context, String data, JsBridgeCallback callback);
}
