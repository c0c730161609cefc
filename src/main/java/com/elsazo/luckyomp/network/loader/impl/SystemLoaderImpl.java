/*
 * Serves CommonApi calls through the nested SystemApi interface: submitting data, reading the
 * server time and app configuration, and checking for a version upgrade. submitData rewrites the
 * latitude and longitude entries of the caller's map before signing and posting it. The other
 * three send either no body or an unsigned one-key map. Every Observable goes through
 * applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.base.utils.kt.ConvertUtils;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.CommonApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SystemLoaderImpl extends RequestHelper implements CommonApi {

    /**
     * A proxy created from the RetrofitManager singleton when the instance is built.
     */
    public SystemApi api = RetrofitManager.getInstance().create(SystemApi.class);

    @Override
    public Observable<ResponseBody> submitData(Map<String, Object> map) {
        // The caller's map is changed in place: both entries are rewritten before signing, so the
        // caller sees the new values afterwards.
        double latitude = ConvertUtils.INSTANCE.toDoubleOrZero(map.get("latitude"));
        double longitude = ConvertUtils.INSTANCE.toDoubleOrZero(map.get("longitude"));
        if (Math.abs(latitude) <= 1d) {
            map.put("latitude", "");
        } else {
            map.put("latitude", latitude);
        }
        if (Math.abs(longitude) <= 1d) {
            map.put("longitude", "");
        } else {
            map.put("longitude", longitude);
        }
        return applySchedulers(api.submitData(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getSystemTime() {
        return applySchedulers(api.getSystemTime());
    }

    @Override
    public Observable<ResponseBody> getAppConfig() {
        return applySchedulers(api.getAppConfig());
    }

    @Override
    public Observable<ResponseBody> getVersionUpgrade() {
        // A single key, versionType, with the value 1, built by buildParams and not signed.
        return applySchedulers(api.getVersionUpGrade(buildParams("versionType", 1)));
    }

    /**
     * 服务接口
     */
    public interface SystemApi {

        @POST("/omp/app/submitData")
        Observable<ResponseBody> submitData(@Body Map<String, Object> map);

        /**
         * getSystemTime and getAppConfig are POSTs with no body.
         */
        @POST("omp/app/system/v1/getSystemTime")
        Observable<ResponseBody> getSystemTime();

        @POST("omp/basicdata/app/v1/getOmpVersionUpGrade")
        Observable<ResponseBody> getVersionUpGrade(@Body Map<String, Object> map);

        @POST("/omp/basicdata/app/v1/getAppConfig")
        Observable<ResponseBody> getAppConfig();

    }

}
