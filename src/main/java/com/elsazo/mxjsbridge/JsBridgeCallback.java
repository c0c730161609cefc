package com.elsazo.mxjsbridge;

/**
 * Hands a handler's answer (a JsResponse string) back to the page that called it.
 */
public interface JsBridgeCallback {
    void onResult(String result);
}
