package com.elsazo.luckyomp.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The backend stand-in's own behaviour: login, token, identity switch, logout, popups. */
public class BackendServerTest {

    private static final String PHONE = "13800000001";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        BackendServer.start();
    }

    @Test
    public void identitySwitchChangesTheUserInfoAndLogoutEndsTheToken() throws Exception {
        assertEquals(1004, call("POST", "omp/basicdata/app/v1/login", "{\"mobilePhone\":\"" + PHONE + "\",\"smsCode\":\"1\"}", null).getIntValue("code"));
        assertEquals(2000, call("POST", "omp/basicdata/app/v1/captchaSms", "{\"mobilePhone\":\"" + PHONE + "\"}", null).getIntValue("code"));
        String token = call("POST", "omp/basicdata/app/v1/login",
                "{\"mobilePhone\":\"" + PHONE + "\",\"smsCode\":\"" + BackendServer.smsCode(PHONE) + "\"}", null)
                .getJSONObject("data").getString("token");

        assertEquals("区域经理", call("POST", "omp/app/my/v1/getEmployeeInformation", "{}", token).getJSONObject("data").getString("jobName"));
        assertEquals(2, call("POST", "omp/app/my/v2/getEmployeeIdentityV2", "{}", token).getJSONArray("data").size());
        assertEquals("店长", call("PUT", "omp/app/my/v1/switchEmployeeIdentity/1", "", token).getJSONObject("data").getString("jobName"));
        JSONObject info = call("POST", "omp/app/my/v1/getEmployeeInformation", "{}", token).getJSONObject("data");
        assertEquals("1", info.getString("functionalTypeId"));
        assertEquals("S2001", info.getString("organizationId"));

        assertEquals(3, call("POST", "omp/app/appConfig/v1/getBacklogNum", "{}", token).getJSONObject("data").getIntValue("count"));
        JSONObject popup = call("GET", "omp/app/advocacy/popup/v1/getPopup/2", null, token).getJSONObject("data");
        assertEquals("AB1", popup.getString("advocacyBoardId"));
        call("POST", "omp/app/advocacy/popup/v1/confirmShown", "{\"advocacyBoardId\":\"AB1\"}", token);
        assertFalse(call("GET", "omp/app/advocacy/popup/v1/getPopup/2", null, token).getJSONObject("data").containsKey("advocacyBoardId"));
        assertTrue(call("GET", "omp/xyktrain/app/trainStore/popup/v1/getPendingPopup", null, token).getJSONObject("data").getBooleanValue("needShow"));

        call("POST", "omp/basicdata/app/v1/logout", "{}", token);
        assertEquals(10001, call("POST", "omp/app/my/v1/getEmployeeInformation", "{}", token).getIntValue("code"));
    }

    private static JSONObject call(String method, String path, String json, String token) throws Exception {
        Request.Builder builder = new Request.Builder().url(BackendServer.url() + path)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            builder.header("Access-Token", token);
        }
        return JSON.parseObject(CLIENT.newCall(builder.build()).execute().body().string());
    }
}
