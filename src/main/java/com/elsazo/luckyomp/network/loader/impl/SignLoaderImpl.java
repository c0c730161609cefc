/*
 * Serves CheckInApi calls for employee sign-in: doing a sign, loading work plans, and reading sign
 * lists, calendars and details for an employee or an organization. Request beans are flattened
 * with BeanMapper.toMap, run through signParams and posted. OrgCheckInRequest feeds the lists and
 * the calendar, and CheckInWorkPlanRequest feeds signing and work plans. The business list posts a
 * signed empty map, and the detail lookup is a GET with a query parameter. Each Retrofit
 * Observable is wrapped by applySchedulers before it is returned.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInRequest;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.CheckInApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.BeanMapper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SignLoaderImpl extends RequestHelper implements CheckInApi {

    /**
     * A proxy created from the RetrofitManager singleton when the instance is built.
     */
    public SignApi api = RetrofitManager.getInstance().create(SignApi.class);

    @Override
    public Observable<ResponseBody> getOrgSignList(OrgCheckInRequest request) {
        // The bean is mapped first and signed second, so signParams sees the fields BeanMapper
        // produced. The un-signed list, calendar, employee list, sign and work plan calls use the
        // same two steps.
        Map<String, Object> map = BeanMapper.toMap(request);
        return applySchedulers(api.getOrgSignList(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getOrgUnSignList(OrgCheckInRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        // Takes the same OrgCheckInRequest as getOrgSignList but sends it to the getOrgUnSignList
        // endpoint.
        return applySchedulers(api.getOrgUnSignList(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getBusinessSignList() {
        // There is no bean here, but an empty map is still signed.
        Map<String, Object> map = new HashMap<>();
        return applySchedulers(api.getBusinessSignList(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getSignCalendar(OrgCheckInRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        // The calendar request reuses OrgCheckInRequest with the same map-then-sign steps.
        return applySchedulers(api.getSignCalendar(signParams(map)));
    }


    @Override
    public Observable<ResponseBody> getEmployeeSignList(OrgCheckInRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        return applySchedulers(api.getEmployeeSignList(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getSignDetail(String signDataId) {
        // signDataId becomes the signDataId query parameter. Retrofit drops a null query value, so
        // a null id produces a GET with no parameter.
        return applySchedulers(api.getSignDetail(signDataId));
    }

    @Override
    public Observable<ResponseBody> doSign(CheckInWorkPlanRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        // doSign and getWorkPlans both build their bodies from a CheckInWorkPlanRequest.
        return applySchedulers(api.doSign(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getWorkPlans(CheckInWorkPlanRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        return applySchedulers(api.getWorkPlans(signParams(map)));
    }

    /**
     * 服务接口
     */
    public interface SignApi {

        /**
         * Every endpoint except getSignDetail is a POST with a map body.
         */
        @POST("/omp/app/employeeSign/v1/doSign")
        Observable<ResponseBody> doSign(@Body Map<String, Object> map);

        @POST("/omp/app/employeeSign/v1/getEmployeeBusinessSignList")
        Observable<ResponseBody> getBusinessSignList(@Body Map<String, Object> map);

        @GET("/omp/app/employeeSign/v1/getEmployeeSignDetail")
        Observable<ResponseBody> getSignDetail(@Query("signDataId") String signDataId);

        @POST("/omp/app/employeeSign/v1/getEmployeeSignList")
        Observable<ResponseBody> getEmployeeSignList(@Body Map<String, Object> map);

        @POST("/omp/app/employeeSign/v1/getEmployeeSignCalendar")
        Observable<ResponseBody> getSignCalendar(@Body Map<String, Object> map);

        @POST("/omp/app/employeeSign/v1/getOrgSignList")
        Observable<ResponseBody> getOrgSignList(@Body Map<String, Object> map);

        @POST("/omp/app/employeeSign/v1/getOrgUnSignList")
        Observable<ResponseBody> getOrgUnSignList(@Body Map<String, Object> map);
        @POST("/omp/app/employeeSign/v1/getEmployeeSignWorkPlans")
        Observable<ResponseBody> getWorkPlans(@Body Map<String, Object> map);

    }

}
