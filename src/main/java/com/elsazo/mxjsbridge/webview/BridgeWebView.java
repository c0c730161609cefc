/*
 * Runs the native end of a two-way JSON message bridge inside a WebView. Setup enables JavaScript,
 * exposes a receiver object and installs a client that injects the page script after each load.
 * Page messages reach the receiver and are posted to onMessageFromPage on the main thread. There a
 * reply completes a pending native call by its id, and a call runs a handler from a per-view cache
 * filled through HandlerMapping. Native calls and replies both leave through sendToPage.
 */
package com.elsazo.mxjsbridge.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.JsBridge;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgeHandler;
import com.elsazo.mxjsbridge.handler.HandlerMapping;
import com.elsazo.mxjsbridge.model.JsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with the JS bridge. The page side is the script {@link #BRIDGE_SCRIPT}, injected when a
 * page finishes loading: {@code OmpJsBridge.callHandler(name, data, callback)} calls a native
 * handler, {@code OmpJsBridge.registerHandler(name, fn(data, respond))} answers native calls.
 * Messages are JSON: a call {@code {handlerName, data, callbackId}}, a reply
 * {@code {responseId, responseData}}; page -> native through the injected object
 * {@code OmpBridgeNative.send(json)}, native -> page through
 * {@code OmpJsBridge._handleMessageFromNative(json)}.
 */
public class BridgeWebView extends WebView implements JsBridge {

    public static final String NATIVE_OBJECT = "OmpBridgeNative";

    /**
     * The leading guard makes reinjection into the same document do nothing, so existing callbacks
     * and handlers survive. str() passes strings and null through and stringifies anything else,
     * so data always crosses as a string. The js_ prefix keeps page callback ids apart from
     * native_ ids. A call for an unregistered page handler is answered with null.
     */
    static final String BRIDGE_SCRIPT = "(function(){if(window.OmpJsBridge)return;"
            + "var callbacks={},handlers={},uid=0;"
            + "function send(m){window." + NATIVE_OBJECT + ".send(JSON.stringify(m));}"
            + "function str(d){return d==null||typeof d==='string'?d:JSON.stringify(d);}"
            + "window.OmpJsBridge={"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:str(data)};"
            + "if(cb){m.callbackId='js_'+(++uid);callbacks[m.callbackId]=cb;}send(m);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var respond=function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:str(r)});};"
            + "var h=handlers[m.handlerName];if(h)h(m.data,respond);else respond(null);}};"
            + "document.dispatchEvent(new Event('OmpJsBridgeReady'));})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending native calls keyed by callbackId; an entry is removed when its reply arrives.
     */
    private final Map<String, JsBridgeCallback> responseCallbacks = new HashMap<>();
    /**
     * Handler instances created on first use, one per name for this view, so a handler keeps its
     * state across calls from the page.
     */
    private final Map<String, JsBridgeHandler> handlers = new HashMap<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Injects the page side of the bridge; called when a page has loaded. */
    public void injectBridgeScript() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    @Override
    public void callHandler(String handlerName, String data, JsBridgeCallback callback) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callback != null) {
            String callbackId = "native_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        String script = "window.OmpJsBridge&&OmpJsBridge._handleMessageFromNative("
                + JSON.toJSONString(message.toJSONString()) + ");";
        // evaluateJavascript must run on the main thread, so sending is always posted, whatever
        // the calling thread.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** A message from the page: a reply to a native call, or a call of a native handler. */
    void onMessageFromPage(String json) {
        JSONObject message = JSON.parseObject(json);
        String responseId = message.getString("responseId");
        if (responseId != null) {
            JsBridgeCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.getString("responseData"));
            }
            return;
        }
        String callbackId = message.getString("callbackId");
        // A reply goes back only when the page supplied a callbackId; for calls without one, the
        // handler's result is dropped.
        JsBridgeCallback reply = result -> {
            if (callbackId != null) {
                JSONObject response = new JSONObject();
                response.put("responseId", callbackId);
                response.put("responseData", result);
                sendToPage(response);
            }
        };
        JsBridgeHandler handler = findHandler(message.getString("handlerName"));
        if (handler == null) {
            // An unmapped or null handlerName ends here with a 404 JsResponse, so a page callback
            // always gets an answer.
            reply.onResult(JsResponse.generateResponseString(404, "JS接口不存在"));
            return;
        }
        handler.handler(getPageContext(), message.getString("data"), reply);
    }

    private JsBridgeHandler findHandler(String name) {
        JsBridgeHandler handler = handlers.get(name);
        // The mapping is consulted on every call with a non-null name, but is used only when no
        // instance is cached yet.
        String className = name == null ? null : HandlerMapping.getClassName(name);
        if (handler == null && className != null) {
            try {
                // Class.newInstance needs a public no-argument constructor; any failure, including
                // a class that is not a JsBridgeHandler, leaves handler null.
                handler = (JsBridgeHandler) Class.forName(className).newInstance();
                handlers.put(name, handler);
            } catch (Exception e) {
                // not instantiable: the page gets a 404
            }
        }
        return handler;
    }

    /** The activity that shows this view (the bridge page), unwrapped from any theme wrapper. */
    private Context getPageContext() {
        Context context = getContext();
        // Walks base contexts until it finds an Activity; e.g. a theme wrapper around an activity
        // yields that activity, and a chain with none falls back to getContext().
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : getContext();
    }

    /** The object the page calls; JS calls arrive on a background thread. */
    private class NativeReceiver {
        @JavascriptInterface
        public void send(String json) {
            // Posting makes onMessageFromPage, and the maps it reads, run on the main thread.
            mainHandler.post(() -> onMessageFromPage(json));
        }
    }
}
