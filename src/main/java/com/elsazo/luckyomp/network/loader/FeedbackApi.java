/*
 * Declares one request that exports the travel plans between a start time and an end time,
 * answered as the unparsed response body.
 */
package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.TravelPlanLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface FeedbackApi {
    Observable<ResponseBody> exportTravelPlans(String startTime, String endTime);
}
