/*
 * Handles the page's "closePage" call by optionally routing to the "jump" URL through MxRouter and
 * then closing the calling page; no reply is sent through the callback.
 */
package com.elsazo.luckyomp.webview.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;

@JsHandler(name = "closePage")
public class ClosePageHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        if (!TextUtils.isEmpty(s)){
            JSONObject object = JSONObject.parseObject(s);
            if (object != null && object.containsKey("jump")){
                String routerUrl = object.getString("jump");
                MxRouter.navigate(routerUrl);
            }
        }
        // Runs for an empty argument, a null parse result or a missing "jump" key alike, so the
        // page always closes after any routing.
        jsBridgePage.closePage();
    }
}
