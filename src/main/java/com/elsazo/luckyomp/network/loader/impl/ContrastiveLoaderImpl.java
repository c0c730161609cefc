/*
 * Serves UploadApi calls with requests for comparative analysis data, organization children and
 * shop lists, through the nested ContrastiveApi Retrofit interface. The management, business and
 * line chart queries share one shape. Both date strings go through DateUtils.toDayBoundary, with
 * true for the start and false for the end, and the store id list becomes repeated
 * organizationIdList query parameters on a GET. The shop lookups post an unsigned map built by
 * buildParamMap, and the organization calls are plain GETs. Every result is wrapped by
 * applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import android.text.TextUtils;

import com.elsazo.luckyomp.base.utils.DateUtils;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.luckyomp.network.loader.UploadApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ContrastiveLoaderImpl extends RequestHelper implements UploadApi {

    /**
     * One proxy per instance, taken from the RetrofitManager singleton when the object is built.
     */
    public ContrastiveApi api = RetrofitManager.getInstance().create(ContrastiveApi.class);

    @Override
    public Observable<ResponseBody> getCurrentUserShops(String shopCode, String shopId) {
        // Parallel arrays matched by index: shopCode and shopId are sent under the same keys. This
        // body is not signed.
        return applySchedulers(api.getCurrentUserShops(buildParamMap(new String[]{"shopCode", "shopId"}, new Object[]{shopCode, shopId})));
    }

    @Override
    public Observable<ResponseBody> getShopList(String keyWord, String regionCode, String level) {
        // Posts to the same currentUser/shops endpoint as getCurrentUserShops, with keyWord,
        // regionCode and level as keys matched by index to the three arguments.
        return applySchedulers(api.getCurrentUserShops(buildParamMap(new String[]{"keyWord", "regionCode", "level"}, new Object[]{keyWord, regionCode, level})));
    }

    @Override
    public Observable<ResponseBody> getManagementData(String startDate, String endDate, ArrayList<String> storeIds) {
        // The start value is always converted with the true flag.
        String localStartDate = DateUtils.toDayBoundary(startDate, true);
        String localEndDate;
        // TextUtils.isEmpty is true for null and for a zero-length string. In either case the end
        // is derived from the already converted start, passed again through toDayBoundary with
        // false. A non-empty endDate is converted on its own.
        if (TextUtils.isEmpty(endDate)) {
            localEndDate = DateUtils.toDayBoundary(localStartDate, false);
        } else {
            localEndDate = DateUtils.toDayBoundary(endDate, false);
        }
        // Retrofit sends each element of storeIds as its own organizationIdList query parameter.
        // For example, ["a","b"] gives organizationIdList=a&organizationIdList=b, and a null list
        // adds no parameter.
        return applySchedulers(api.getManagementData(localStartDate, localEndDate, storeIds));
    }

    @Override
    public Observable<ResponseBody> getOrganizationChild(String organizationId) {
        // organizationId fills the organizationId path segment and must not be null.
        return applySchedulers(api.getContrastChildOrganizations(organizationId));
    }

    @Override
    public Observable<ResponseBody> getIndexOrganization(int isParent) {
        // isParent is sent unchanged as the isParent query parameter; for example, 1 gives
        // ?isParent=1.
        return applySchedulers(api.getIndexOrganization(isParent));
    }

    @Override
    public Observable<ResponseBody> getBusinessData(String startDate, String endDate, ArrayList<String> storeIds) {
        // Same date handling as getManagementData and getLineChartData; keep all three in step.
        String localStartDate = DateUtils.toDayBoundary(startDate, true);
        String localEndDate;
        if (TextUtils.isEmpty(endDate)) {
            localEndDate = DateUtils.toDayBoundary(localStartDate, false);
        } else {
            localEndDate = DateUtils.toDayBoundary(endDate, false);
        }
        return applySchedulers(api.getBusinessData(localStartDate, localEndDate, storeIds));
    }

    @Override
    public Observable<ResponseBody> getLineChartData(String startDate, String endDate, ArrayList<String> storeIds) {
        // Same date handling as getManagementData; only the endpoint differs.
        String localStartDate = DateUtils.toDayBoundary(startDate, true);
        String localEndDate;
        if (TextUtils.isEmpty(endDate)) {
            localEndDate = DateUtils.toDayBoundary(localStartDate, false);
        } else {
            localEndDate = DateUtils.toDayBoundary(endDate, false);
        }
        return applySchedulers(api.getLineChartData(localStartDate, localEndDate, storeIds));
    }

    /**
     * 接口
     */
    public interface ContrastiveApi {

        /**
         * All three contrastive GETs use the same three query names. The Java parameter storeIds
         * goes out under the name organizationIdList.
         */
        @GET("/omp/app/contrastiveAnalysis/v1/managementData")
        Observable<ResponseBody> getManagementData(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("organizationIdList") ArrayList<String> storeIds);

        @GET("/omp/app/organization/v1/getOrganizationChild/contrastive/{organizationId}")
        Observable<ResponseBody> getContrastChildOrganizations(@Path("organizationId") String organizationId);

        /**
         * Shared by getCurrentUserShops and getShopList, which differ only in the keys they put
         * into the body.
         */
        @POST("/omp/app/franchisees/shop/v1/currentUser/shops")
        Observable<ResponseBody> getCurrentUserShops(@Body Map<String, Object> userTenant);

        @GET("/omp/app/organization/v1/getIndexOrganization/contrastive")
        Observable<ResponseBody> getIndexOrganization(@Query("isParent") int isParent);

        @GET("/omp/app/contrastiveAnalysis/v1/businessData")
        Observable<ResponseBody> getBusinessData(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("organizationIdList") ArrayList<String> storeIds);

        @GET("/omp/app/contrastiveAnalysis/v1/lineChart")
        Observable<ResponseBody> getLineChartData(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("organizationIdList") ArrayList<String> storeIds);

    }
}
