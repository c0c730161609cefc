package com.elsazo.luckyomp.network.loader;

import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.SignLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface CheckInApi {
    Observable<ResponseBody> exportOrgCheckIn(OrgCheckInRequest request);

    Observable<ResponseBody> countOrgCheckIn(OrgCheckInRequest request);

    Observable<ResponseBody> getCheckInStatus();

    Observable<ResponseBody> listOrgCheckIn(OrgCheckInRequest request);

    Observable<ResponseBody> queryOrgCheckIn(OrgCheckInRequest request);

    Observable<ResponseBody> getSignDetail(String signDataId);

    Observable<ResponseBody> saveWorkPlan(CheckInWorkPlanRequest request);

    Observable<ResponseBody> updateWorkPlan(CheckInWorkPlanRequest request);
}
