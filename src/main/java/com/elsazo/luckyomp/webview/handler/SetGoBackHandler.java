/*
 * Turns the page's go-back action on or off from the "enable" field of the JSON param, then
 * answers with a null-data success response.
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

@JsHandler(name = "setGoBack")
public class SetGoBackHandler extends BaseHandler {
    @Override
    public void handler(JsBridgePage activity, String param, JsBridgeCallback callback) {
        JSONObject obj = JSON.parseObject(param);
        // The default is disabled, so a null parse result or a missing "enable" key turns go-back
        // off rather than leaving it unchanged.
        boolean enable = false;
        if (obj != null && obj.containsKey("enable")) {
            enable = obj.getBoolean("enable");
        }
        activity.setGoBackEnabled(enable);
        callback.onResult(JsResponse.generateResponseString(null));
    }
}
