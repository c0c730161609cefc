/*
 * Declares the single callback that carries a bridge call's reply string.
 */
package com.elsazo.mxjsbridge;

/**
 * Receives the reply of a bridge call (a JSON string, see JsResponse).
 */
public interface JsBridgeCallback {

    void onResult(String result);
}
