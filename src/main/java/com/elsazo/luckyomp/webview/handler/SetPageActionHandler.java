/*
 * Sets a page action from the "text" and "action" fields of the JSON param, passes the whole raw
 * param string along with them, and answers success.
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

@JsHandler(name = "setPageAction")
public class SetPageActionHandler extends BaseHandler {
    @Override
    public void handler(JsBridgePage activity, String param, JsBridgeCallback callback) {
        JSONObject obj = JSON.parseObject(param);
        if (obj != null) {
            // Absent fields reach the page as null. A null parse result sends no answer.
            activity.setPageAction(obj.getString("text"),  obj.getString("action"), param);
            callback.onResult(JsResponse.generateResponseString(null));
        }
    }
}
