/*
 * Declares how native code calls a page-registered handler and receives its reply.
 */
package com.elsazo.mxjsbridge;

/**
 * Native side of the bridge: calls a handler that the page registered, the page's reply comes
 * back to the callback.
 */
public interface JsBridge {

    void callHandler(String handlerName, String data, JsBridgeCallback callback);
}
