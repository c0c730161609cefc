/*
 * Fetches the mine tab configuration for VersionApi. It signs a fresh empty map with signParams,
 * posts it to the nested MineTabApi endpoint and wraps the Observable with applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.luckyomp.network.loader.VersionApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 展示tab
 */
public class MineTabLoaderImpl extends RequestHelper implements VersionApi {

    /**
     * A proxy built from the RetrofitManager singleton when the instance is created. It is public
     * and can be reassigned.
     */
    public MineTabApi api = RetrofitManager.getInstance().create(MineTabApi.class);

    @Override
    public Observable<ResponseBody> getMineTab() {
        return applySchedulers(api.getMineTab(signParams(new HashMap<>())));
    }

    /**
     * 服务接口
     */
    public interface MineTabApi {
        @POST("/omp/app/tab/v2/mineTab")
        Observable<ResponseBody> getMineTab(@Body Map<String, Object> map);
    }
}
