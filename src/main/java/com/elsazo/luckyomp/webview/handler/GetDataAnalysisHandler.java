/*
 * Answers "getDataAnalysis" with the app version name and a device string of brand and model,
 * ignoring the argument.
 */
package com.elsazo.luckyomp.webview.handler;

import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * webview 请求 getDataAnalysis 方法
 */
@JsHandler(name = "getDataAnalysis")
public class GetDataAnalysisHandler extends BaseHandler {
    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        callBackUserInfo(jsCallback);
    }

    private void callBackUserInfo(JsBridgeCallback jsCallback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("appVersion", AppInfo.getVersionName());
        // Brand and model are joined by one space, e.g. brand "brandA" and model "m1" give "brandA
        // m1".
        mapData.put("deviceBrand", AppInfo.getBrand() + " " + AppInfo.getModel());
        jsCallback.onResult(JsResponse.generateResponseString(mapData));
    }
}
