/*
 * Opens the "url" of an "invokeThirdApp" call as an ACTION_VIEW intent, letting the system pick
 * the app. It replies -1 when the url is missing and -2 when starting the activity throws, and
 * sends nothing on success.
 */
package com.elsazo.luckyomp.webview.handler;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

/**
 * webview 调取三方app方法
 */
@JsHandler(name = "invokeThirdApp")
public class InvokeThirdAppHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        JSONObject object = JSONObject.parseObject(s);
        if (object != null && object.containsKey("url")){
            String url = object.getString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is started from the application context rather than an activity, so
            // NEW_TASK is required or Android rejects the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppContext.application.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                jsCallback.onResult(JsResponse.generateResponseString(-2,
                        "未检测到应用客户端，请安装后重试。"));
            }
        }else {
            jsCallback.onResult(JsResponse.generateResponseString(-1, "url为空"));
        }
    }
}
