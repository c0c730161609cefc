/*
 * Routes to the "webUrl" field of an "openThirdWebUrl" call through MxRouter; an empty argument, a
 * null parse result or a missing key does nothing, and no reply is ever sent to the page.
 */
package com.elsazo.luckyomp.webview.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;

/**
 * openThirdWebUrl 请求第三方网页的方法
 */
@JsHandler(name = "openThirdWebUrl")
public class OpenThirdWebUrlHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        if (!TextUtils.isEmpty(s)){
            JSONObject object = JSONObject.parseObject(s);
            if (object != null && object.containsKey("webUrl")){
                String url = object.getString("webUrl");
                MxRouter.navigate(url);
            }
        }
    }
}
