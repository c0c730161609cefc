/*
 * Routes object data to onSuccess and every failure to onFailure instead of a toast. Array data
 * still goes to the empty onArrayData, so neither abstract hook runs for it; onFinally runs as
 * usual.
 */
package com.elsazo.luckyomp.network.base;

import com.alibaba.fastjson.JSONObject;

/**
 * An {@link ApiObserver} for callers that only need success with the data object, or failure with
 * the code and msg (no toast).
 */
public abstract class NetworkCallback extends ApiObserver {

    public abstract void onSuccess(JSONObject data);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onObjectData(JSONObject data) {
        onSuccess(data);
    }

    @Override
    public void showError(int code, String msg) {
        onFailure(code, msg);
    }
}
