/*
 * Fetches the data tab configuration for ConfigApi. It signs a fresh empty map with signParams,
 * posts it to the nested DataTabApi endpoint and returns the Observable after applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.ConfigApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DataTabLoaderImpl extends RequestHelper implements ConfigApi {

    /**
     * A final proxy, created once per instance from the RetrofitManager singleton, so it cannot be
     * reassigned.
     */
    public final DataTabApi api = RetrofitManager.getInstance().create(DataTabApi.class);

    @Override
    public Observable<ResponseBody> getDataTab() {
        return applySchedulers(api.getDataTab(signParams(new HashMap<>())));
    }

    /**
     * 服务接口
     */
    public interface DataTabApi {
        @POST("/omp/app/tab/v2/dataTab")
        Observable<ResponseBody> getDataTab(@Body Map<String, Object> map);
    }
}
