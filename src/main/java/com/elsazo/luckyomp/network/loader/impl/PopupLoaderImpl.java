/*
 * Serves ShopApi calls for popups, home tabs, special applications and card data through the
 * nested PopupApi Retrofit interface. Fixed endpoints get either a signed map or no body. The
 * other calls post to a target the caller supplies, either as a full @Url or as an encoded {url}
 * path that keeps its slashes. The card and work overview requests turn Long times into
 * day-bounded strings with DateUtils.formatDate before signing. Every Observable is wrapped by
 * applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import android.net.Uri;

import com.elsazo.luckyomp.base.utils.DateUtils;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.luckyomp.network.loader.ShopApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public class PopupLoaderImpl extends RequestHelper implements ShopApi {

    /**
     * A proxy created from the RetrofitManager singleton when the instance is built.
     */
    public PopupApi api = RetrofitManager.getInstance().create(PopupApi.class);

    @Override
    public Observable<ResponseBody> postUrlWithQuery(String url) {
        // Each query parameter name is copied with its first value, because getQueryParameter
        // returns only the first one; for example, ?a=1&a=2&b=x gives {a=1, b=x}. An opaque URI
        // such as mailto: makes getQueryParameterNames throw UnsupportedOperationException. The
        // url is sent unchanged, so the same values also stay in its query string.
        Map<String, Object> params = new HashMap<>();
        Uri parse = Uri.parse(url);
        Set<String> names = parse.getQueryParameterNames();
        for (String name : names) {
            params.put(name, parse.getQueryParameter(name));
        }
        // @Url uses the string as the whole target, resolved against the base URL when it is
        // relative.
        return applySchedulers(api.postUrl(url, signParams(params)));
    }
    @Override
    public Observable<ResponseBody> confirmTrainStorePopupShown(String shopCode) {
        Map<String, Object> map = new HashMap<>();
        // Sent to the train-store confirmShown endpoint, which is separate from the advocacy
        // confirmShown used by confirmPopupShown.
        map.put("shopCode", shopCode);
        return applySchedulers(api.confirmTrainStorePopupShown(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getScenePopup(int sceneType) {
        Map<String, Object> map = new HashMap<>();
        map.put("sceneType", sceneType);
        // sceneType fills the {sceneType} path segment of the GET; for example, 2 gives
        // .../getPopup/2.
        return applySchedulers(api.getScenePopup(sceneType));
    }

    @Override
    public Observable<ResponseBody> postCardParams(String url, Long startTime, Long endTime, String orgId, String cardId, String extra, String functionalTypeId, String queryType) {
        Map<String, Object> params = new HashMap<>();
        String handleStartTime = "";
        String handleEndTime = "";
        // A positive startTime sets both bounds to that day, with the start at 00:00:00 and the
        // end at 23:59:59. A null or non-positive startTime leaves both as empty strings.
        if (startTime != null && startTime > 0) {
            handleStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd") + " 00:00:00";
            handleEndTime = DateUtils.formatDate(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        // A positive endTime then replaces only the end. For example, a start on one day and an
        // end two days later give 00:00:00 on the first day and 23:59:59 on the third. An endTime
        // without a startTime leaves startTime as an empty string.
        if (endTime != null && endTime > 0) {
            handleEndTime = DateUtils.formatDate(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        // All seven keys are always put. HashMap keeps null values, so null arguments still appear
        // as keys.
        params.put("startTime", handleStartTime);
        params.put("endTime", handleEndTime);
        params.put("organizationId", orgId);
        params.put("cardId", cardId);
        params.put("extra", extra);
        params.put("functionalTypeId", functionalTypeId);
        params.put("queryType", queryType);
        // url is the request path itself. Because encoded = true, slashes in it stay path
        // separators.
        return applySchedulers(api.postEncodedUrlWithParams(url, signParams(params)));
    }
    @Override
    public Observable<ResponseBody> getShopPopup() {
        // The shop popup comes from the shop/common GET with no parameters.
        return applySchedulers(api.getPopup());
    }

    @Override
    public Observable<ResponseBody> getPendingTrainStorePopup() {
        // A plain GET for the pending train-store popup; nothing is signed.
        return applySchedulers(api.getPendingPopup());
    }

    @Override
    public Observable<ResponseBody> getWorkOverview(Long startTime, Long endTime, String cardId, String orgId, String functionalTypeId, String queryType, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        String handleStartTime = "";
        String handleEndTime = "";
        // Same day-range rule as postCardParams; keep the two in step.
        if (startTime != null && startTime > 0) {
            handleStartTime = DateUtils.formatDate(startTime, "yyyy-MM-dd") + " 00:00:00";
            handleEndTime = DateUtils.formatDate(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        if (endTime != null && endTime > 0) {
            handleEndTime = DateUtils.formatDate(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        params.put("startTime", handleStartTime);
        params.put("endTime", handleEndTime);
        params.put("cardId", cardId);
        params.put("organizationId", orgId);
        params.put("functionalTypeId", functionalTypeId);
        params.put("queryType", queryType);
        // page is sent under its own name, but pageSize goes out as limit.
        params.put("page", page);
        params.put("limit", pageSize);
        return applySchedulers(api.getWorkOverview(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> postUrl(String url) {
        Map<String, Object> map = new HashMap<>();
        // url is used as the path and only a signed empty body is posted.
        return applySchedulers(api.postEncodedUrl(url, signParams(map)));
    }

    @Override
    public Observable<ResponseBody> recordPopupClick(String advocacyBoardId) {
        Map<String, Object> map = new HashMap<>();
        // advocacyBoardId is sent as advocacyBoardId, the same key confirmPopupShown uses.
        map.put("advocacyBoardId", advocacyBoardId);
        return applySchedulers(api.recordPopupClick(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getSpecialApplication() {
        // An empty map is signed so the body still carries whatever signParams adds; getIndexTab
        // does the same.
        return applySchedulers(api.getSpecialApplication(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getIndexTab() {
        return applySchedulers(api.getIndexTab(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> confirmPopupShown(String advocacyBoardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("advocacyBoardId", advocacyBoardId);
        return applySchedulers(api.confirmPopupShown(signParams(map)));
    }

    public interface PopupApi {

        /**
         * The annotation has no path, so the whole target comes from the argument.
         */
        @POST
        Observable<ResponseBody> postUrl(@Url String url, @Body Map<String, Object> map);

        /**
         * postEncodedUrl and postEncodedUrlWithParams are declared the same way. The encoded flag
         * stops '/' and other reserved characters from being escaped, so url acts as a path.
         */
        @POST("{url}")
        Observable<ResponseBody> postEncodedUrl(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> map);

        @POST("{url}")
        Observable<ResponseBody> postEncodedUrlWithParams(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> map);

        @POST("/omp/app/appConfig/v1/getSpecialApplication")
        Observable<ResponseBody> getSpecialApplication(@Body Map<String, Object> params);

        @POST("/omp/app/tab/v2/indexTab2")
        Observable<ResponseBody> getIndexTab(@Body Map<String, Object> params);

        @POST("/omp/app/advocacy/popup/v1/confirmShown")
        Observable<ResponseBody> confirmPopupShown(@Body Map<String, Object> params);

        @POST("/omp/xyktrain/app/trainStore/popup/v1/confirmShown")
        Observable<ResponseBody> confirmTrainStorePopupShown(@Body Map<String, Object> params);

        @POST("/omp/app/advocacy/popup/v1/recordClick")
        Observable<ResponseBody> recordPopupClick(@Body Map<String, Object> params);

        @POST("/omp/app/market/dataBoard/v1/getPrincipalEmployeeWorkOverviewByOrg")
        Observable<ResponseBody> getWorkOverview(@Body Map<String, Object> params);

        /**
         * The int is turned into text for the path segment.
         */
        @GET("/omp/app/advocacy/popup/v1/getPopup/{sceneType}")
        Observable<ResponseBody> getScenePopup(@Path("sceneType") int sceneType);

        @GET("/omp/xyktrain/app/trainStore/popup/v1/getPendingPopup")
        Observable<ResponseBody> getPendingPopup();

        @GET("/omp/app/shop/common/v1/getPopup")
        Observable<ResponseBody> getPopup();
    }
}
