package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.HomeApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

/**
 * Loads the backlog tab and backlog count. Both methods sign and send an empty map, so no caller
 * input reaches either request.
 */
public class BacklogLoader extends RequestHelper implements HomeApi {

    public interface BacklogApi {
        @retrofit2.http.o("/omp/app/tab/v2/backlogTab")
        z<b0> getBacklogTab(@retrofit2.http.a Map<String, Object> body);

        /**
         * This shares its path prefix with other appConfig calls but is declared only in this
         * service.
         */
        @retrofit2.http.o("/omp/app/appConfig/v1/getBacklogNum")
        z<b0> getBacklogNum(@retrofit2.http.a Map<String, Object> body);

    }

    public BacklogLoader() {}

    public final BacklogApi api = RetrofitManager.getInstance().create(BacklogApi.class);

    @Override
    public z<b0> getHomeBanners() {
        HashMap<String, Object> params = new HashMap<>();
        return applySchedulers(api.getBacklogTab(signParams(params)));
    }

    @Override
    public z<b0> getHomeModules() {
        HashMap<String, Object> params = new HashMap<>();
        return applySchedulers(api.getBacklogNum(signParams(params)));
    }

}
