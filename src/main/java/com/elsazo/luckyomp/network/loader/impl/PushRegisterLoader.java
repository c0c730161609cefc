/*
 * Registers the device for message push by posting a signed map to the msgpush register endpoint,
 * for the StatusApi contract. registerPushBasic sends an empty map, while registerPush fills in
 * the client, registration and brand fields. Both reach the same path through separate service
 * methods.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.luckyomp.network.loader.StatusApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class PushRegisterLoader extends RequestHelper implements StatusApi {

    public PushRegisterLoader() {
    }

    @Override
    public Observable<ResponseBody> registerPushBasic(String key) {
        HashMap<String, Object> params = new HashMap<>();
        return applySchedulers(api.registerPushBasic(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> registerPush(String clientId, String regId, int regType) {
        // clientType is always the string "1", and regType is sent unchanged as an int. brand
        // is read from BrandUtils on every call.
        Map<String, Object> param = new HashMap<>();
        // For example, registerPush("c1", "r1", 2) posts clientId c1, clientType "1", regId r1,
        // regType 2 boxed as an Integer, and the brand returned by AppInfo.getBrand().
        param.put("clientId", clientId);
        param.put("clientType", "1");
        param.put("regId", regId);
        param.put("regType", regType);
        param.put("brand", AppInfo.getBrand());
        return applySchedulers(api.registerPush(signParams(param)));
    }

    /**
     * Two methods are declared on one path, so both register calls reach the same server route.
     */
    public interface PushRegisterApi {

        @retrofit2.http.POST("/omp/app/my/v1/msgpush/register")
        Observable<ResponseBody> registerPushBasic(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/my/v1/msgpush/register")
        Observable<ResponseBody> registerPush(@retrofit2.http.Body Map<String, Object> params);

    }
    public PushRegisterApi api = RetrofitManager.getInstance().create(PushRegisterApi.class);
}
