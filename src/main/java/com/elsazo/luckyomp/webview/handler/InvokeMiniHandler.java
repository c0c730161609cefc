/*
 * Routes to the "url" field of the page's "invokeMiniProgram" call through MxRouter; only a
 * missing object or key produces a reply, code -1, and a navigation sends nothing back.
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

/**
 * webview 请求 invokeMiniProgram 方法
 */
@JsHandler(name = "invokeMiniProgram")
public class InvokeMiniHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        JSONObject object = JSONObject.parseObject(s);
        // A key present with a null value still reaches MxRouter.navigate as null.
        if (object != null && object.containsKey("url")){
            String url = object.getString("url");
            MxRouter.navigate(url);
        }else {
            jsCallback.onResult(JsResponse.generateResponseString(-1, "url为空"));
        }
    }
}
