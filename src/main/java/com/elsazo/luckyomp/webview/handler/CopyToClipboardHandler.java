/*
 * Copies the "msg" field of the JSON argument to the clipboard and answers the page with a success
 * response carrying a localized text, or with code -1 and a failure message when the object or the
 * key is missing.
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.utils.ClipboardUtils;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

/**
 * webview 请求 copyToClipboard 方法
 */
@JsHandler(name = "copyToClipboard")
public class CopyToClipboardHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        JSONObject object = JSONObject.parseObject(s);
        // containsKey is true even for an explicit null value, and in that case getString yields
        // null, which is what reaches ClipboardUtils.copy.
        if (object != null && object.containsKey("msg")){
            ClipboardUtils.copy(object.getString("msg"));
            jsCallback.onResult(JsResponse.generateResponseString(ResourceUtils.getString(R.string.copy_to_clipboard)));
        }else {
            jsCallback.onResult(JsResponse.generateResponseString(-1, "复制失败"));
        }
    }
}
