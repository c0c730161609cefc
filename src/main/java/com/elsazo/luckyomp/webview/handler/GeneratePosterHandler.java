/*
 * Shows a PosterDialog built from the "shop", "activity" and "amount" fields of a "generatePoster"
 * call, on whichever activity is on top of ActivityStack. The handler only validates input:
 * nothing happens for an empty argument or an empty shop, while activity and amount may be null.
 * showPosterDialog then requires a resumed BaseActivity top, the app in the foreground and an
 * AppCompatActivity, because the dialog is shown through its support FragmentManager. No result is
 * sent back through the callback in any case.
 */
package com.elsazo.luckyomp.webview.handler;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.BaseActivity;
import com.elsazo.luckyomp.base.activity.ActivityLifecycleTracker;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.dialog.PosterDialog;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;

/**
 * webview 请求 generatePoster 方法
 */
@JsHandler(name = "generatePoster")
public class GeneratePosterHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        if (!TextUtils.isEmpty(s)){
            JSONObject object = JSONObject.parseObject(s);
            if (object != null){
                String shop = object.getString("shop");
                String activity = object.getString("activity");
                String amount = object.getString("amount");
                if (!TextUtils.isEmpty(shop)){
                    showPosterDialog(shop, activity, amount);
                }
            }
        }
    }

    private void showPosterDialog(String shop, String activity, String amount) {
        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
        if (topActivity != null){
            // A top activity that is not a BaseActivity skips this check and goes straight to the
            // foreground test.
            if (topActivity instanceof BaseActivity && !((BaseActivity) topActivity).isResumed()){
                return;
            }
            if (ActivityLifecycleTracker.instance.isAppInForeground() && topActivity instanceof AppCompatActivity) {
                FragmentManager fragmentManager = ((AppCompatActivity) topActivity).getSupportFragmentManager();
                PosterDialog.Companion.newInstance(shop, activity, amount)
                        .showDialog(fragmentManager, "PosterDialog");
            }
        }
    }
}
