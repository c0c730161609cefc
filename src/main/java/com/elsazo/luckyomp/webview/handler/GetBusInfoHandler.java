/*
 * Answers the page's "getBusInfo" call with a map of organization fields, preferring values cached
 * in static fields over the logged-in account's UserInfo. The static setters fill that cache and
 * resetData blanks it; because the fields are static, the cache is shared by every instance and
 * outlives any single page. The map is serialized with JsResponse, logged under "BusInfo" and
 * returned to the page.
 */
package com.elsazo.luckyomp.webview.handler;

import android.text.TextUtils;

import com.elsazo.log.Log2;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.service.ServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * webview 请求 getBusInfo 方法
 */
@JsHandler(name = "getBusInfo")
public class GetBusInfoHandler extends BaseHandler {

    /**
     * organizationId and organizationLevelName together decide whether all five scalar values come
     * from these fields or from UserInfo.
     */
    private static String organizationLevelName;
    private static String organizationId;
    // 员工职能类型id
    private static String functionalTypeId;
    // 查询类型
    private static String queryType;
    // 是否虚拟账号
    private static Integer isVirtual;

    /**
     * Checked on its own: null falls back to UserInfo's chain, while any non-null list, even an
     * empty one, is sent as is.
     */
    private static List<UserInfo.OrganizationChain> organizationChain;

    @Override
    public void handler(JsBridgePage jsBridgePage, String s, JsBridgeCallback jsCallback) {
        callBackUserInfo(jsCallback);
    }

    private void callBackUserInfo(JsBridgeCallback jsCallback) {
        Map<String, Object> userInfoMap = new HashMap<>();
        AccountService accountService = ServiceManager.getService(AccountService.class);
        UserInfo userInfo = accountService.getUserInfo();
        // Both id and level name must be non-empty to use the cache; e.g. id "12" with an empty
        // level name sends every scalar from UserInfo, including a functionalTypeId that was set
        // here.
        if(TextUtils.isEmpty(organizationId) || TextUtils.isEmpty(organizationLevelName)){
            userInfoMap.put("organizationId", userInfo.getOrganizationId());
            userInfoMap.put("organizationLevelName", userInfo.getOrganizationLevelName());
            userInfoMap.put("functionalTypeId", userInfo.getFunctionalTypeId());
            userInfoMap.put("queryType", userInfo.getQueryType());
            userInfoMap.put("isVirtual", userInfo.getIsVirtual());
        } else {
            userInfoMap.put("organizationId", organizationId);
            userInfoMap.put("organizationLevelName", organizationLevelName);
            userInfoMap.put("functionalTypeId", functionalTypeId);
            userInfoMap.put("queryType", queryType);
            userInfoMap.put("isVirtual", isVirtual);
        }
        if(organizationChain == null){
            // A failure reading the chain is printed and the key is left out of the map, so the
            // page still gets a response.
            try {
                userInfoMap.put("organizationChain", userInfo.getOrganizationChain());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userInfoMap.put("organizationChain", organizationChain);
        }
        String response = JsResponse.generateResponseString(userInfoMap);
        Log2.logDefault("BusInfo", "[回传 busInfo]:" + response);
        jsCallback.onResult(response);
    }

    /**
     * Blanking id and level name makes the next call fall back to UserInfo; isVirtual is not
     * touched here and is only reported while the cache is in use.
     */
    public static void resetData() {
        organizationLevelName = "";
        organizationId = "";
        functionalTypeId = "";
        queryType = "";
        organizationChain = null;
    }

    public static void setFunctionalTypeId(String functionalTypeId) {
        GetBusInfoHandler.functionalTypeId = functionalTypeId;
    }

    public static void setIsVirtual(Integer isVirtual) {
        GetBusInfoHandler.isVirtual = isVirtual;
    }

    public static void setOrganizationChain(List<UserInfo.OrganizationChain> organizationChain) {
        GetBusInfoHandler.organizationChain = organizationChain;
    }

    public static void setOrganizationId(String organizationId) {
        GetBusInfoHandler.organizationId = organizationId;
    }

    public static void setOrganizationLevelName(String organizationLevelName) {
        GetBusInfoHandler.organizationLevelName = organizationLevelName;
    }

    public static void setQueryType(String queryType) {
        GetBusInfoHandler.queryType = queryType;
    }
}
