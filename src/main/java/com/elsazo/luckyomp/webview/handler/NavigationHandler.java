/*
 * Opens navigation through LocationService to the address, "lat"/"lon" coordinates and "shopName"
 * sent by a "navigation" call, on the top activity. Nothing happens when the argument parses to
 * null or no activity is on top, and no reply is ever sent.
 */
package com.elsazo.luckyomp.webview.handler;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationService;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.service.ServiceManager;

@JsHandler(name = "navigation")
public class NavigationHandler extends BaseHandler {

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        JSONObject jsonObject = JSONObject.parseObject(s);
        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
        if (jsonObject != null && topActivity != null) {
            Location location = new Location();
            location.setAddress(jsonObject.getString("address"));
            double la = 0;
            double lo = 0;
            // Missing or non-numeric values throw here; the exception is printed and the value
            // stays 0, which the check below rejects.
            try {
                la = Double.parseDouble(jsonObject.getString("lat"));
                lo = Double.parseDouble(jsonObject.getString("lon"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Zero or negative on either axis is refused with a toast, e.g. lat 31.2 with lon
            // -121.5 is rejected.
            if (la <= 0 || lo <= 0) {
                ToastUtils.show("经纬度地址异常");
                return;
            }
            location.setLatitude(la);
            location.setLongitude(lo);
            location.setSnippet(jsonObject.getString("shopName"));
            LocationService locationService = ServiceManager.getService(LocationService.class);
            locationService.openNavigation(topActivity, location);
        }
    }
}
