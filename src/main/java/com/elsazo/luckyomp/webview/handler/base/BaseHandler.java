/*
 * Adapts the bridge's Context-based entry point to a page-based one: subclasses implement the
 * JsBridgePage overload, and the Context overload forwards to it only when the context is a page,
 * otherwise answering the script with code -1.
 */
package com.elsazo.luckyomp.webview.handler.base;

import android.content.Context;

import com.elsazo.luckyomp.base.INoProguard;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgeHandler;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.model.JsResponse;

public abstract class BaseHandler implements INoProguard, JsBridgeHandler {


    public abstract void handler(JsBridgePage page, String data, JsBridgeCallback callback);

    @Override
    public void handler(Context context, String data, JsBridgeCallback callback) {
	    if (context instanceof JsBridgePage) {
		    handler((JsBridgePage) context, data, callback);
	    } else {
		    callback.onResult(JsResponse.generateResponseString(-1, "页面状态异常"));
	    }
    }
}
