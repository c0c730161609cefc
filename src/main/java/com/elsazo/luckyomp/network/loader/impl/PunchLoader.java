/*
 * Maps the punch-in and attendance calls of PunchApi onto the PunchService Retrofit endpoints, one
 * loader method per endpoint. POST bodies are built as maps in one of three ways: by hand, with
 * BeanMapper.toMap on a request object, or with buildParams for a lone organizationId. Hand-built
 * and mapped bodies then pass through signParams, and addFaceInfo signs the caller's own map. GET
 * calls put their arguments straight into query strings or the URL path with no signing. Every
 * method wraps the service Observable with applySchedulers, and all of them go through the one api
 * field created when the loader is constructed.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftSetupRequest;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.PunchApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.BeanMapper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Path;
import retrofit2.http.Query;

public class PunchLoader extends RequestHelper implements PunchApi {
    @Override
    public Observable<ResponseBody> getOrgMonthStatistics(String organizationId, String month) {
        // Both arguments go in as given, so a null organizationId or month still becomes a key
        // with a null value in the HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", organizationId);
        params.put("month", month);
        return applySchedulers(api.getOrgMonthStatistics(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> addFaceInfo(Map<String, Object> params) {
        // The caller's map is signed and sent as is, and this method adds no keys of its own.
        return applySchedulers(api.addFaceInfo(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchCardConfigs(String organizationId) {
        // buildParams builds the body from the single organizationId pair. Unlike the hand-built
        // maps in this class, its result is not passed through signParams here.
        return applySchedulers(api.getPunchCardConfigs(buildParams("organizationId", organizationId)));
    }

    @Override
    public Observable<ResponseBody> getPersonStatistics(PunchStatisticsRequest request) {
        // The request object is flattened to a map by BeanMapper before signing.
        // getOrgStatistics does the same with the same request type but targets statisticsOrg
        // instead of statisticsPerson.
        Map<String, Object> params = BeanMapper.toMap(request);
        return applySchedulers(api.getPersonStatistics(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchWater(String adCode, String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("address", address);
        return applySchedulers(api.getPunchWater(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> operatePunchCardConfig(PunchShiftRequest request) {
        // Follows the same flatten-then-sign steps as getPersonStatistics and posts the result to
        // operatePunchCardConfig.
        Map<String, Object> params = BeanMapper.toMap(request);
        return applySchedulers(api.operatePunchCardConfig(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getOrgStatistics(PunchStatisticsRequest request) {
        Map<String, Object> params = BeanMapper.toMap(request);
        return applySchedulers(api.getOrgStatistics(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchDetail(String punchCardId, String organizationId) {
        // GET call where both ids become the punchCardId and organizationId query parameters
        // without signing. Retrofit leaves out a query parameter whose value is null.
        return applySchedulers(api.getPunchDetail(punchCardId, organizationId));
    }

    @Override
    public Observable<ResponseBody> getShopEmployees(String shopId) {
        // shopId is substituted into the getShopEmployees/{shopId} path segment, and Retrofit
        // rejects a null path value with an IllegalArgumentException.
        return applySchedulers(api.getShopEmployees(shopId));
    }

    @Override
    public Observable<ResponseBody> getPunchCardConfigGroup(String organizationId) {
        // Builds the same buildParams body as getPunchCardConfigs and sends it to the config-group
        // endpoint.
        return applySchedulers(api.getPunchCardConfigGroup(buildParams("organizationId", organizationId)));
    }

    @Override
    public Observable<ResponseBody> finishPunch(PunchInRequest request) {
        Map<String, Object> params = BeanMapper.toMap(request);
        // Completing a punch posts the flattened, signed PunchInRequest to the finish endpoint.
        return applySchedulers(api.finishPunch(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> deletePunchCardConfig(String punchCardConfigId) {
        // Deletion is a GET with the id in the punchCardConfigId query parameter, not a signed
        // POST body.
        return applySchedulers(api.deletePunchCardConfig(punchCardConfigId));
    }

    @Override
    public Observable<ResponseBody> getPersonStatisticsV2(String organizationId, String month, String employeeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", organizationId);
        params.put("month", month);
        // 员工ID为空时不传
        if (employeeId != null && employeeId.length() > 0) {
            // For example, an employeeId of null or "" leaves the body with only organizationId
            // and month, while "E1" adds a third key. A blank string such as " " has length 1, so
            // it is still sent.
            params.put("employeeId", employeeId);
        }
        // This targets the v2 statisticsPerson path, while getPersonStatistics uses the v1 path.
        return applySchedulers(api.getPersonStatisticsV2(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchSetting(String organizationId) {
        // organizationId travels as an unsigned query parameter on a GET.
        return applySchedulers(api.getPunchSetting(organizationId));
    }

    @Override
    public Observable<ResponseBody> getFaceInfo() {
        // Takes no arguments, so this method adds neither a body nor query parameters to the GET.
        return applySchedulers(api.getFaceInfo());
    }

    @Override
    public Observable<ResponseBody> operatePunchCardConfigGroup(PunchShiftSetupRequest request) {
        // The PunchShiftSetupRequest is flattened and signed in the same way as the other
        // request-object methods.
        Map<String, Object> params = BeanMapper.toMap(request);
        return applySchedulers(api.operatePunchCardConfigGroup(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchInfo(String organizationId) {
        // The third buildParams user, which posts the organizationId pair to getPunchInfo.
        return applySchedulers(api.getPunchInfo(buildParams("organizationId", organizationId)));
    }

    public interface PunchService {

        @retrofit2.http.POST("/omp/app/punch/v1/statisticsOrgMonth")
        Observable<ResponseBody> getOrgMonthStatistics(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/franchisees/employeeFace/v1/addFaceInfo")
        Observable<ResponseBody> addFaceInfo(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/getPunchCardConfigs")
        Observable<ResponseBody> getPunchCardConfigs(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/statisticsPerson")
        Observable<ResponseBody> getPersonStatistics(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/getPunchWater")
        Observable<ResponseBody> getPunchWater(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/operatePunchCardConfig")
        Observable<ResponseBody> operatePunchCardConfig(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/statisticsOrg")
        Observable<ResponseBody> getOrgStatistics(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.GET("/omp/app/punch/v1/detail")
        Observable<ResponseBody> getPunchDetail(@Query("punchCardId") String punchCardId, @Query("organizationId") String organizationId);

        @retrofit2.http.GET("/omp/app/employee/v1/getShopEmployees/{shopId}")
        Observable<ResponseBody> getShopEmployees(@Path("shopId") String shopId);

        @retrofit2.http.POST("/omp/app/punch/v1/operatePunchCardConfigGroup")
        Observable<ResponseBody> operatePunchCardConfigGroup(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/finish")
        Observable<ResponseBody> finishPunch(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.GET("/omp/app/punch/v1/deletePunchCardConfig")
        Observable<ResponseBody> deletePunchCardConfig(@Query("punchCardConfigId") String punchCardConfigId);

        @retrofit2.http.POST("/omp/app/punch/v2/statisticsPerson")
        Observable<ResponseBody> getPersonStatisticsV2(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.GET("/omp/app/punch/v1/setting")
        Observable<ResponseBody> getPunchSetting(@Query("organizationId") String organizationId);

        @retrofit2.http.GET("/omp/app/franchisees/employeeFace/v1/getFaceInfo")
        Observable<ResponseBody> getFaceInfo();

        @retrofit2.http.POST("/omp/app/punch/v1/getPunchCardConfigGroup")
        Observable<ResponseBody> getPunchCardConfigGroup(@retrofit2.http.Body Map<String, Object> params);

        @retrofit2.http.POST("/omp/app/punch/v1/getPunchInfo")
        Observable<ResponseBody> getPunchInfo(@retrofit2.http.Body Map<String, Object> params);
    }

    /**
     * Created once per loader through RetrofitManager.getInstance(). The field is public and
     * non-final, so code holding the loader can replace it, and every method then uses the
     * replacement.
     */
    public PunchService api = RetrofitManager.getInstance().create(PunchService.class);
}
