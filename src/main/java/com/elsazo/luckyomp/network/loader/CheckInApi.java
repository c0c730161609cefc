/*
 * Declares the check-in requests, grouped by input. The org lists, unsigned list, calendar and
 * employee list take an OrgCheckInRequest, signing and work plans take a CheckInWorkPlanRequest,
 * the detail takes a record id, and the business list takes nothing.
 */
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
    Observable<ResponseBody> getOrgSignList(OrgCheckInRequest request);

    Observable<ResponseBody> getOrgUnSignList(OrgCheckInRequest request);

    Observable<ResponseBody> getBusinessSignList();

    Observable<ResponseBody> getSignCalendar(OrgCheckInRequest request);

    Observable<ResponseBody> getEmployeeSignList(OrgCheckInRequest request);

    Observable<ResponseBody> getSignDetail(String signDataId);

    Observable<ResponseBody> doSign(CheckInWorkPlanRequest request);

    Observable<ResponseBody> getWorkPlans(CheckInWorkPlanRequest request);
}
