/*
 * Asks the server to export travel plans between two times with one GET call, for the FeedbackApi
 * contract.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.FeedbackApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Query;

public class TravelPlanLoader extends RequestHelper implements FeedbackApi {

    public interface TravelPlanApi {

        @retrofit2.http.GET("/omp/app/travelPlan/v1/query/export")
        Observable<ResponseBody> exportTravelPlans(@Query("startTime") String startTime,
                                              @Query("endTime") String endTime);
    }

    public TravelPlanLoader() {
    }

    public final TravelPlanApi api = RetrofitManager.getInstance().create(TravelPlanApi.class);

    @Override
    public Observable<ResponseBody> exportTravelPlans(String startTime, String endTime) {
        // startTime and endTime pass unchanged into query parameters with no signing. Retrofit
        // drops either one from the URL when it is null.
        return applySchedulers(api.exportTravelPlans(startTime, endTime));
    }
}
