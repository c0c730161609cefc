/*
 * Returns the device location to the page's "getLocation" call through up to three gates. Without
 * the fine-location permission it first shows an explanation dialog; cancel answers with a
 * Location whose code is 11, confirm goes on to handle. handle asks for the permission on the top
 * activity, checks that location services are on, and only then starts LocationService, whose
 * delivered location is sent as is. A denial yields code 11 and disabled services yield code 12.
 */
package com.elsazo.luckyomp.webview.handler;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.permission.PermissionUtils;
import com.elsazo.luckyomp.base.utils.LocationSettings;
import com.elsazo.luckyomp.modules.dialog.LocationRequestDialog;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationService;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.service.ServiceManager;

/**
 * webview 请求 getLocation 方法
 * 先请求权限，同意之后返回当前位置，不同意返回错误码
 */
@JsHandler(name = "getLocation")
public class GetLocationHandler extends BaseHandler {
    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        Location localLocation = new Location();
        // When the permission is already held the dialog is skipped, but handle still calls
        // requestPermissionForTopActivity and relies on its result callback.
        if (!PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationRequestDialog.showRequestLocationDialog("申请位置权限", "以用于向您提供自动签到、预估行程距离、标记当前位置等功能",
                    "取消", "确定", () -> {
                        localLocation.setCode(11);
                        jsCallback.onResult(JsResponse.generateResponseString(localLocation));
                    }, () -> {
                        handle(s, jsCallback);
                    }, false);
        } else {
            handle(s, jsCallback);
        }
    }

    private void handle(String params, JsBridgeCallback jsCallback) {
        JSONObject.parseObject(params);
        // This fresh Location only carries the error codes; a successful fix sends the service's
        // own object instead.
        Location localLocation = new Location();
        LocationService locationService = ServiceManager.getService(LocationService.class);
        PermissionUtils.requestPermissionForTopActivity(Manifest.permission.ACCESS_FINE_LOCATION, permission -> {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name) && permission.granted) {
                if (LocationSettings.getInstance().isLocationEnabled()) {
                    locationService.startLocation(location -> {
                        jsCallback.onResult(JsResponse.generateResponseString(location));
                    });
                } else {
                    localLocation.setCode(12);
                    jsCallback.onResult(JsResponse.generateResponseString(localLocation));
                }
            } else {
                localLocation.setCode(11);
                jsCallback.onResult(JsResponse.generateResponseString(localLocation));
            }
        });
    }
}
