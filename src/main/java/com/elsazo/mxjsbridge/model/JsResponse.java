/*
 * Builds, with fastjson, the JSON reply strings handed to the page: a success wraps data under
 * code 0, and a failure carries only its code and message.
 */
package com.elsazo.mxjsbridge.model;

import com.alibaba.fastjson.JSON;

/**
 * The reply envelope handed back to the page: {@code {"code":0,"msg":"success","data":...}};
 * a failure carries its code and message and no data.
 */
public class JsResponse {

    /**
     * These public fields are what fastjson serialises into the reply.
     */
    public int code;
    public String msg;
    public Object data;

    public JsResponse(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static String generateResponseString(Object data) {
        return JSON.toJSONString(new JsResponse(0, "success", data));
    }

    public static String generateResponseString(int code, String msg) {
        return JSON.toJSONString(new JsResponse(code, msg, null));
    }
}
