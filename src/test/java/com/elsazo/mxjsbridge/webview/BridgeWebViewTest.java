/*
 * Drives BridgeWebView under Robolectric the way a page's script would. Each test builds a
 * PageActivity hosting the view and pushes one JSON message through the object the view exposes to
 * JavaScript. It then decodes the reply script the view evaluates back into the page. A message
 * carries handlerName, data as a JSON-encoded string, and callbackId. A reply carries responseId
 * and a JSON string in responseData whose code field is 0 for success.
 */
package com.elsazo.mxjsbridge.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.JsBridge;
import com.elsazo.mxjsbridge.JsBridgePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** A page's bridge call reaches its @JsHandler and the reply goes back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /** A bridge page hosting the web view, as WebViewActivity does. */
    public static class PageActivity extends Activity implements JsBridgePage {
        /**
         * Created in onCreate, so it exists once the controller's setup() has run; getJsBridge
         * hands this same view back as the page's bridge.
         */
        BridgeWebView webView;
        /**
         * Written only by setPageTitle; the first test reads it to see that the handler ran on
         * this page.
         */
        String title;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webView = new BridgeWebView(this);
            setContentView(webView);
        }

        @Override public JsBridge getJsBridge() { return webView; }
        @Override public void closePage() { finish(); }
        @Override public void setPageTitle(String title) { this.title = title; }
        /**
         * These hooks do nothing, since no test here looks at the action bar, back handling or
         * page actions.
         */
        @Override public void setActionBarVisible(boolean visible) { }
        @Override public void setGoBackEnabled(boolean enable) { }
        @Override public void setBackClickListener(View.OnClickListener listener) { }
        @Override public void setPageAction(String text, String action, String raw) { }
    }

    @Test
    public void pageCallReachesHandlerAndReplyReachesCallback() throws Exception {
        // setup() runs create, start and resume, so the web view is built and attached before the
        // first message arrives.
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();

        // what OmpJsBridge.callHandler('setPageTitle', {title: '门店详情'}, cb) sends
        JSONObject reply = call(page, "{\"handlerName\":\"setPageTitle\",\"data\":\"{\\\"title\\\":\\\"门店详情\\\"}\",\"callbackId\":\"js_1\"}");

        assertEquals("门店详情", page.title);
        // The reply is addressed by the message's callbackId, so js_1 comes back as responseId.
        assertEquals("js_1", reply.getString("responseId"));
        assertEquals(0, JSON.parseObject(reply.getString("responseData")).getIntValue("code"));
    }

    /** saveFileToPhone with an address the download can't request answers -2 (it threw before). */
    @Test
    public void saveFileWithoutAnAddressAnswersDownloadFailed() throws Exception {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();

        JSONObject reply = call(page, "{\"handlerName\":\"saveFileToPhone\",\"data\":\"{\\\"url\\\":\\\"\\\",\\\"fileType\\\":\\\"1\\\",\\\"savePosition\\\":\\\"1\\\"}\",\"callbackId\":\"js_2\"}");

        assertEquals(-2, JSON.parseObject(reply.getString("responseData")).getIntValue("code"));
    }

    /** sendToNative called with no data answers the parameter error (it threw before). */
    @Test
    public void sendToNativeWithoutDataAnswersParameterError() throws Exception {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();

        // The message has no data key at all, only handlerName and callbackId.
        JSONObject reply = call(page, "{\"handlerName\":\"sendToNative\",\"callbackId\":\"js_3\"}");

        assertEquals(-1, JSON.parseObject(reply.getString("responseData")).getIntValue("code"));
    }

    /** Sends a message as the page's script does and returns the reply the page's callback gets. */
    private static JSONObject call(PageActivity page, String message) throws Exception {
        // Robolectric's shadow keeps the objects added with addJavascriptInterface instead of
        // running JavaScript, so the bridge object is fetched by the name the view registers it
        // under.
        Object nativeObject = shadowOf(page.webView).getJavascriptInterface(BridgeWebView.NATIVE_OBJECT);
        // send is found by reflection because the bridge object's class isn't named here;
        // setAccessible lets the call through even if that class isn't public.
        Method send = nativeObject.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeObject, message);
        // Idling the main looper runs whatever the handler posted there, so the reply script has
        // been evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest evaluated script is kept, which is the reply to the message just sent.
        String script = shadowOf(page.webView).getLastEvaluatedJavascript();
        // For a script like f("{...}"), the text between the first '(' and the last ')' is a
        // quoted JSON string: the first parse unquotes it to a String, and the second turns that
        // into the reply object.
        return JSON.parseObject(JSON.parseObject(
                script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')), String.class));
    }
}
