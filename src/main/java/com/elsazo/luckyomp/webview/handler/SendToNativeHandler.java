/*
 * Routes a page message to a second bridge handler chosen by its "key", passing the "data" string
 * and the same callback, so the inner handler answers the page directly. Handler classes are
 * looked up by name through HandlerMapping and created by reflection on first use. Created
 * handlers are cached per key in receiveHandlers for the life of this instance. Unparsable or
 * keyless input is answered with -1, and a key with no handler with 404.
 */
package com.elsazo.luckyomp.webview.handler;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgeHandler;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.HandlerMapping;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

import java.util.HashMap;
import java.util.Map;

@JsHandler(name = "sendToNative")
public class SendToNativeHandler extends BaseHandler {

    /**
     * Keys that resolve are instantiated once and reused; keys that fail are not stored, so they
     * are looked up again on every call.
     */
    private Map<String, JsBridgeHandler> receiveHandlers = new HashMap<>();

    @Override
    public void handler(Context context, String param, JsBridgeCallback callback) {
        JSONObject json = null;
        try {
            json = JSON.parseObject(param);
        } catch (RuntimeException e) {
            // param is not a JSON object: answered with the parameter error below
        }
        if (json != null && json.containsKey("key")) {
            String key = json.getString("key");
            // data is forwarded as a string, so a nested object reaches the inner handler as its
            // JSON text.
            String data = json.getString("data");
            JsBridgeHandler handler = getNativeReceiverHandler(key);
            if (handler != null) {
                handler.handler(context, data, callback);
            } else {
                callback.onResult(JsResponse.generateResponseString(404, "JS接口不存在"));
            }
        } else {
            callback.onResult(JsResponse.generateResponseString(-1, "参数异常"));
        }
    }

    private JsBridgeHandler getNativeReceiverHandler(String key) {
        JsBridgeHandler handler = receiveHandlers.get(key);
        if (handler == null){
            try {
                String className = HandlerMapping.getClassName(key);
                if (!TextUtils.isEmpty(className)){
                    // The cast requires the mapped class to extend BaseHandler. A failed cast, a
                    // missing class or a failing no-arg constructor ends in the catch and leaves
                    // handler null.
                    handler = (BaseHandler) Class.forName(className).newInstance();
                    receiveHandlers.put(key, handler);
                }
            }catch (Exception e){
                // unknown or unloadable handler class: no handler for this key
            }
        }
        // In debuggable builds, a toast naming the unresolved key is shown in addition to the 404
        // answer.
        if (AppConfig.getInstance().isDebuggable() && handler == null) {
            ToastUtils.show(key + " receive bridge not find");
        }
        return handler;
    }

    /**
     * This page-based overload does nothing; this handler does its work through the Context
     * overload.
     */
    @Override
    public void handler(JsBridgePage activity, String param, JsBridgeCallback callback) {
    }
}
