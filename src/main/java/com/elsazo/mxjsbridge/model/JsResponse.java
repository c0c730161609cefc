package com.elsazo.mxjsbridge.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The JSON answer a handler gives a page: {code, msg, data}, code 0 on success.
 */
public final class JsResponse {
    private JsResponse() {
    }

    public static String generateResponseString(Object data) {
        JSONObject response = new JSONObject();
        response.put("code", 0);
        response.put("msg", "success");
        response.put("data", data);
        return JSON.toJSONString(response);
    }

    public static String generateResponseString(int code, String msg) {
        JSONObject response = new JSONObject();
        response.put("code", code);
        response.put("msg", msg);
        return JSON.toJSONString(response);
    }
}
