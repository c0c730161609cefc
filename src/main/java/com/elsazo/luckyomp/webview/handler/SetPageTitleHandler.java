/*
 * Sets the page title from the "title" field of the JSON param and answers success. It answers -1
 * "标题为空" when the param parses to null or has no title key.
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

@JsHandler(name = "setPageTitle")
public class SetPageTitleHandler extends BaseHandler {
    @Override
    public void handler(JsBridgePage activity, String param, JsBridgeCallback callback) {
        JSONObject obj = JSON.parseObject(param);
        // containsKey accepts a key whose value is empty or null, so {"title":""} still sets an
        // empty title and reports success.
        if (obj != null && obj.containsKey("title")) {
            activity.setPageTitle(obj.getString("title"));
            callback.onResult(JsResponse.generateResponseString(null));
        } else {
            callback.onResult(JsResponse.generateResponseString(-1, "标题为空"));
        }
    }
}
