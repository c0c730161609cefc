/*
 * Answers the page's "getUserInfo" call with the logged-in user's profile, access token, cached
 * coordinates and app version. If no one is logged in, it starts the login flow on the top
 * activity with source "H5" and replies only after login succeeds; cancelling shows a toast and
 * finishes the activity when it is a WebViewActivity, and the page gets no reply. With no top
 * activity nothing happens at all.
 */
package com.elsazo.luckyomp.webview.handler;

import android.app.Activity;

import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationService;
import com.elsazo.luckyomp.webview.WebViewActivity;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * webview 请求 getUserInfo 方法
 */
@JsHandler(name = "getUserInfo")
public class GetUserInfoHandler extends BaseHandler {

    /**
     * Public static route to the private callBackUserInfo; the login listener uses it with the
     * enclosing instance.
     */
    public static void sendUserInfo(GetUserInfoHandler userInfoHandler, JsBridgeCallback jsCallback) {
        userInfoHandler.callBackUserInfo(jsCallback);
    }

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        AccountService accountService = ServiceManager.getService(AccountService.class);
        // A logged-in user gets the reply at once, without any login prompt.
        if (accountService.isLogin()) {
            callBackUserInfo(jsCallback);
        } else {
            Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
            if (topActivity != null) {
                accountService.login(topActivity, "H5", new AccountService.LoginListener() {
                    @Override
                    public void onLoginSucceeded() {
                        sendUserInfo(GetUserInfoHandler.this, jsCallback);
                    }

                    @Override
                    public void onLoginCancelled() {
                        ToastUtils.show("您取消了登录");
                        // Only a WebViewActivity is finished; any other top activity stays open
                        // and the page waits without a response.
                        if (topActivity instanceof WebViewActivity) {
                            topActivity.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the map fresh on each call from AccountService and LocationService; the coordinates
     * come from getCacheLocation rather than a new fix.
     */
    private void callBackUserInfo(JsBridgeCallback jsCallback) {
        AccountService accountService = ServiceManager.getService(AccountService.class);
        LocationService locationService = ServiceManager.getService(LocationService.class);
        Location cacheLocation = locationService.getCacheLocation();

        UserInfo userInfo = accountService.getUserInfo();
        Map<String, Object> userInfoMap = new HashMap<>();
        userInfoMap.put("userId", userInfo.getEmployeeId());
        userInfoMap.put("nickName", userInfo.getEmployeeName());
        userInfoMap.put("organizationId", userInfo.getOrganizationId());
        userInfoMap.put("organizationLevelName", userInfo.getOrganizationLevelName());
        userInfoMap.put("functionalTypeId", userInfo.getFunctionalTypeId());
        userInfoMap.put("queryType", userInfo.getQueryType());
        userInfoMap.put("employeeType", userInfo.getEmployeeType());
        userInfoMap.put("isPrincipal", userInfo.isPrincipal());
        userInfoMap.put("permission", userInfo.getPermission());
        userInfoMap.put("healthStatus", userInfo.getHealthStatus());
        userInfoMap.put("accessToken", accountService.getToken());
        userInfoMap.put("longitude", cacheLocation.getLongitude());
        userInfoMap.put("latitude", cacheLocation.getLatitude());

        userInfoMap.put("versionName", AppInfo.getVersionName());
        // versionBuild carries the version code, while versionName carries the name.
        userInfoMap.put("versionBuild", AppInfo.getVersionCode());
        // Always the string "1", not read from user data.
        userInfoMap.put("shareBaristaLevelBtn", "1");
        String response = JsResponse.generateResponseString(userInfoMap);
        jsCallback.onResult(response);
    }
}
