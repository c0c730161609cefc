package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.FeedbackApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.z;

import okhttp3.b0;

import retrofit2.http.t;

/**
 * Exports travel plans for a time range. startTime and endTime go to the service unchanged and
 * unsigned, in that order.
 */
public class TravelPlanLoader extends RequestHelper implements FeedbackApi {

    public interface TravelPlanApi {

        @retrofit2.http.f("/omp/app/travelPlan/v1/query/export")
        z<b0> exportTravelPlans(@t("startTime") String startTime,
                                              @t("endTime") String endTime);
    }

    public TravelPlanLoader() {
    }

    public final TravelPlanApi api = RetrofitManager.getInstance().create(TravelPlanApi.class);

    @Override
    public z<b0> getFeedback(String startTime, String endTime) {
        return applySchedulers(api.exportTravelPlans(startTime, endTime));
    }
}
