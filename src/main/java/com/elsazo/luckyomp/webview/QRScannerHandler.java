/*
 * JS-bridge handler registered as scanCode that opens the native scan page, plus a static way to
 * send a scan result back. handler checks that the request is non-empty JSON with a callbackId. It
 * then routes to /scan/index, passing that id and type_h5 as query parameters. Each failure is
 * answered through the bridge callback with code -1 and a message. doCallback serialises a result
 * once and calls finishScanCode on every bridge page on the activity stack, not only the one that
 * asked.
 */
package com.elsazo.luckyomp.webview;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.utils.UrlBuilder;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.router.RouterPaths;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.mxjsbridge.JsBridge;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 扫码相关操作事件。
 */
@JsHandler(name = "scanCode")
public class QRScannerHandler extends BaseHandler {

    public static void doCallback(Object objData) {
        // A null result is dropped, and no page is notified.
        if (objData == null) {
            return;
        }

        String strData = JsResponse.generateResponseString(objData);
        // An empty or missing list of bridge pages means there is nowhere to deliver, so nothing
        // happens.
        List<JsBridgePage> webViewActivityList = ActivityStack.INSTANCE.getJsBridgeActivities();
        if (webViewActivityList == null || webViewActivityList.isEmpty()) {
            return;
        }

        for (JsBridgePage webViewActivity : webViewActivityList) {
            if (webViewActivity == null) {
                continue;
            }

            JsBridge webBridge = webViewActivity.getJsBridge();
            if (webBridge != null) {
                // The JavaScript reply is ignored by the empty callback.
                webBridge.callHandler("finishScanCode", strData, value -> {
                });
            }
        }
    }

    @Override
    public void handler(JsBridgePage jsBridgeHost, String data, JsBridgeCallback callBack) {
        if (data == null || data.isEmpty()) {
            callBack.onResult(JsResponse.generateResponseString(-1, "data 数据为空"));
            return;
        }

        JSONObject params;
        try {
            // A body that is not valid JSON ends here with a parse-failure response instead of
            // throwing through the bridge.
            params = JSONObject.parseObject(data);
        } catch (Exception e) {
            callBack.onResult(JsResponse.generateResponseString(-1, "JSON解析失败"));
            return;
        }

        // The id travels to the scan page as a query parameter, so a missing id is rejected before
        // navigating.
        String callbackId = params.getString("callbackId");
        if (callbackId == null || callbackId.isEmpty()) {
            callBack.onResult(JsResponse.generateResponseString(-1, "callbackId不能为空"));
            return;
        }

        try {
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("callbackId", callbackId);
            params2.put("type", "type_h5");
            // Any exception while building the URL or routing is reported as a navigation failure.
            MxRouter.navigate(UrlBuilder.build(RouterPaths.toMxUrl("/scan/index"), params2));
        } catch (Exception e) {
            callBack.onResult(JsResponse.generateResponseString(-1, "页面跳转失败"));
        }
    }

}
