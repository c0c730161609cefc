package com.elsazo.mxjsbridge;

import android.content.Context;

/**
 * A native function a web page calls through the JS bridge by the name in its {@code @JsHandler}.
 */
public interface JsBridgeHandler {
    void handler(Context context, String data, JsBridgeCallback callback);
}
