/*
 * Lets a web page open a native page and later receive its result. handler adds the page's
 * callbackId to jumpUrl as a parameter through UrlBuilder and routes there. doCallback, given a
 * non-null result, sends it to every JsBridgePage that ActivityStack tracks by calling their
 * "finishMapSelectShop" script handler, so every open page receives the same payload whatever
 * callbackId it sent.
 */
package com.elsazo.luckyomp.webview.handler;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.UrlBuilder;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridge;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

import java.util.HashMap;
import java.util.List;

@JsHandler(name = "openNativePage")
public class OpenNativePageHandler extends BaseHandler {

    /**
     * 把原生页面的结果通过 finishMapSelectShop 方法回传给所有 web 页面
     */
    public static void doCallback(Object object){
        if (object == null){
            return;
        }
        // The response string is built once and the same text goes to every page; null pages and
        // pages without a bridge are skipped.
        List<JsBridgePage> jsBridgePages = ActivityStack.INSTANCE.getJsBridgeActivities();
        String reqObject = JsResponse.generateResponseString(object);
        JsBridge jsBridge;
        for (JsBridgePage jsBridgePage : jsBridgePages) {
            if (jsBridgePage == null){
                continue;
            }
            jsBridge = jsBridgePage.getJsBridge();
            if (jsBridge != null){
                // web 页面的返回结果无需处理
                jsBridge.callHandler("finishMapSelectShop", reqObject, response -> {
                });
            }
        }
    }

    /**
     * 跳转到 jumpUrl 对应的原生页面，并带上 callbackId，
     * 原生页面操作完成后通过 doCallback 把结果回传给 web 页面
     */
    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        JSONObject object = JSONObject.parseObject(s);
        if (object == null){
            jsCallback.onResult(JsResponse.generateResponseString(-1, "data 数据为空"));
            return;
        }
        String jumpUrl = object.getString("jumpUrl");
        String callbackId = object.getString("callbackId");
        // Only a missing jumpUrl is refused; an empty one is still routed, and a null callbackId
        // is still put into the parameters.
        if (jumpUrl == null){
            jsCallback.onResult(JsResponse.generateResponseString(-1, "jumpUrl不能为空"));
            return;
        }
        // 可以传递回调id
        HashMap<String, Object> param = new HashMap<>();
        param.put("callbackId", callbackId);
        MxRouter.navigate(UrlBuilder.build(jumpUrl, param));
    }
}
