/*
 * Requests the home backlog tab and the backlog count for the HomeApi contract through a Retrofit
 * service created from RetrofitManager.getInstance(). Both calls post an empty map that first goes
 * through signParams, and both return the Observable wrapped by applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.HomeApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class BacklogLoader extends RequestHelper implements HomeApi {

    /**
     * Retrofit service whose two POST endpoints each take the whole map as the request body.
     */
    public interface BacklogApi {
        @retrofit2.http.POST("/omp/app/tab/v2/backlogTab")
        Observable<ResponseBody> getBacklogTab(@retrofit2.http.Body Map<String, Object> body);

        @retrofit2.http.POST("/omp/app/appConfig/v1/getBacklogNum")
        Observable<ResponseBody> getBacklogNum(@retrofit2.http.Body Map<String, Object> body);

    }

    public BacklogLoader() {}

    public final BacklogApi api = RetrofitManager.getInstance().create(BacklogApi.class);

    @Override
    public Observable<ResponseBody> getTodoTab() {
        HashMap<String, Object> params = new HashMap<>();
        // No keys are added before signing, so the body holds only whatever signParams adds.
        return applySchedulers(api.getBacklogTab(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getTodoCount() {
        HashMap<String, Object> params = new HashMap<>();
        return applySchedulers(api.getBacklogNum(signParams(params)));
    }

}
