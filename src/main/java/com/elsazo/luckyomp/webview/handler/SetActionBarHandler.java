/*
 * Shows or hides the page's action bar from the boolean "show" in the JSON param, then answers
 * with a null-data success response. Any exception, including one from a malformed param, is
 * answered with -1 "参数异常".
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

@JsHandler(name = "setActionBar")
public class SetActionBarHandler extends BaseHandler {
    @Override
    public void handler(JsBridgePage activity, String param, JsBridgeCallback callback) {
        try {
            JSONObject obj = JSON.parseObject(param);
            // Without a "show" key, nothing changes and no answer is sent. getBooleanValue yields
            // false when the value is null.
            if (obj.containsKey("show")) {
                activity.setActionBarVisible(obj.getBooleanValue("show"));
                callback.onResult(JsResponse.generateResponseString(null));
            }
        } catch (Exception e) {
            callback.onResult(JsResponse.generateResponseString(-1, "参数异常"));
        }
    }
}
