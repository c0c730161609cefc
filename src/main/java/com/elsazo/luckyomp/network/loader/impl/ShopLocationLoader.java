/*
 * Backs the RecommendApi contract with calls for site-selection recommendations, store search,
 * city districts and franchisee grades, all sent through the ShopLocationApi Retrofit service. The
 * constructor builds two proxies of that service from RetrofitManager: api for almost every call,
 * and pagedApi, made with createWithTimeout, for doShopOutCall only. POST methods build a map by
 * hand or with BeanMapper.toMap, pass it through signParams and send it as the body. GET methods
 * put a shop id or phone number into the URL path unsigned. Each method wraps the service
 * Observable with applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.RecommendApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.BeanMapper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Path;

/**
 * 站点选址相关的数据
 **/
public class ShopLocationLoader extends RequestHelper implements RecommendApi {
    public interface ShopLocationApi {
        /**
         * 提交推荐信息
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/uploadShopLocationAuditData")
        Observable<ResponseBody> uploadShopLocationAudit(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 按位置获取门店列表
         */
        @retrofit2.http.POST("/omp/app/shop/v1/getShopListByLocation")
        Observable<ResponseBody> getShopListByLocation(@retrofit2.http.Body Map<String, Object> body);

        /**
         * Looks up shops by coordinates, and getShopContractByLocation below fills the body with
         * longitude and latitude.
         */
        @retrofit2.http.POST("/omp/app/shop/v1/getShopContractByLocation")
        Observable<ResponseBody> getShopContractByLocation(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 按坐标获取推荐列表信息
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByXy")
        Observable<ResponseBody> getShopLocationAuditByXy(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 获取推荐数据数量
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataCount")
        Observable<ResponseBody> countShopLocationAuditData(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 按区域获取推荐列表信息
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataByAdCode")
        Observable<ResponseBody> getShopLocationAuditByAdCode(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 单个获取推荐详情
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/getShopLocationAuditDataById")
        Observable<ResponseBody> getShopLocationAuditById(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 删除推荐数据
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/deleteShopLocationAuditDataById")
        Observable<ResponseBody> deleteShopLocationAudit(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 获取城市区划数据
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/getGeoDistrictCityData")
        Observable<ResponseBody> getGeoDistrictCityData(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 城市区划模糊搜索
         */
        @retrofit2.http.POST("/omp/app/shopLocationAudit/v1/getGeoDistrictCityFuzzyData")
        Observable<ResponseBody> getGeoDistrictCityFuzzyData(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 获取门店搜索条件配置
         */
        @retrofit2.http.POST("/omp/app/shop/v1/getShopSearchTree")
        Observable<ResponseBody> getShopSearchTree(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 获取门店详情
         */
        @retrofit2.http.GET("/omp/app/shop/v1/getShopDetailExt/{shopId}")
        Observable<ResponseBody> getShopDetailExt(@Path("shopId") String shopId);

        /**
         * Reached only through pagedApi, the proxy created by createWithTimeout, never through
         * api.
         */
        @retrofit2.http.GET("/omp/app/shop/v1/doShopOutCall/{shopId}")
        Observable<ResponseBody> doShopOutCall(@Path("shopId") String shopId);

        /**
         * 查询加盟商等级
         */
        @retrofit2.http.POST("/omp/app/shop/v2/getFranchiseeGradeInfos")
        Observable<ResponseBody> getFranchiseeGradeInfos(@retrofit2.http.Body Map<String, Object> body);

        /**
         * 按手机号查询加盟商等级
         */
        @retrofit2.http.GET("/omp/app/shop/v2/getFranchiseeGradeInfo/{mobilePhone}")
        Observable<ResponseBody> getFranchiseeGradeInfo(@Path("mobilePhone") String mobilePhone);
    }

    /**
     * Passed to createWithTimeout as both of its numeric arguments when pagedApi is built. No
     * method here puts it into a request body.
     */
    public static final int PAGE_SIZE = 20;

    public final ShopLocationApi api;
    /**
     * This second client is built through createWithTimeout. Only doShopOutCall uses it; every
     * other method goes through api.
     */
    public final ShopLocationApi pagedApi;

    /**
     * Both proxies are created eagerly here, so constructing a loader calls
     * RetrofitManager.getInstance() twice. Because both fields are final, this also fixes which
     * proxy each method uses for the loader's lifetime.
     */
    public ShopLocationLoader() {
        api = RetrofitManager.getInstance().create(ShopLocationApi.class);
        pagedApi = RetrofitManager.getInstance().createWithTimeout(ShopLocationApi.class,
                PAGE_SIZE, PAGE_SIZE);
    }

    @Override
    public Observable<ResponseBody> searchCities(String searchKey) {
        Map<String, Object> params = new HashMap<>();
        // The search text is sent under the key "keysWords", spelled exactly as here, so changing
        // the key changes the body sent to the fuzzy city search.
        params.put("keysWords", searchKey);
        return applySchedulers(api.getGeoDistrictCityFuzzyData(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> countRecommend(RecommendListRequest request) {
        Map<String, Object> params = BeanMapper.toMap(request);
        return applySchedulers(api.countShopLocationAuditData(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getDistrictCities(String adCode, String firstLetter) {
        Map<String, Object> params = new HashMap<>();
        params.put("adCode", adCode);
        // firstLetter goes out under the key "firsLetter". The body uses that exact spelling, so
        // match it rather than the parameter name.
        params.put("firsLetter", firstLetter);
        return applySchedulers(api.getGeoDistrictCityData(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> saveRecommend(RecommendDetailData data) {
        // The whole RecommendDetailData is flattened and signed, then posted to
        // uploadShopLocationAudit.
        Map<String, Object> params = BeanMapper.toMap(data);
        return applySchedulers(api.uploadShopLocationAudit(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getShopDetailExt(String shopId) {
        // GET with shopId in the path and no signed body. A null shopId makes Retrofit throw an
        // IllegalArgumentException instead of sending the request.
        return applySchedulers(api.getShopDetailExt(shopId));
    }

    @Override
    public Observable<ResponseBody> doShopOutCall(String shopId) {
        // shopId is placed in the doShopOutCall path segment, and nothing is signed.
        return applySchedulers(pagedApi.doShopOutCall(shopId));
    }

    @Override
    public Observable<ResponseBody> getRecommendListByArea(RecommendListRequest request) {
        Map<String, Object> params = BeanMapper.toMap(request);
        // The area variant of the recommendation list, sent to getShopLocationAuditDataByAdCode.
        return applySchedulers(api.getShopLocationAuditByAdCode(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> deleteRecommend(String shopLocationAuditId) {
        Map<String, Object> params = new HashMap<>();
        // getRecommendById sends the same shopLocationAuditId key; the two methods differ only in the
        // service method they call.
        params.put("shopLocationAuditId", shopLocationAuditId);
        return applySchedulers(api.deleteShopLocationAudit(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getShopContractByLocation(String lng, String lat) {
        Map<String, Object> params = new HashMap<>();
        // Both arguments are strings and go in untouched, with lng under longitude and lat under
        // latitude. No parsing or range check happens before sending.
        params.put("longitude", lng);
        params.put("latitude", lat);
        return applySchedulers(api.getShopContractByLocation(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getShopSearchTree() {
        // The map is empty when signed, so the body carries only what signParams adds.
        Map<String, Object> params = new HashMap<>();
        return applySchedulers(api.getShopSearchTree(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> searchFranchiseeGrades(String employeeName) {
        Map<String, Object> params = new HashMap<>();
        // The employeeName argument is sent under the key "employeeName".
        params.put("employeeName", employeeName);
        // An empty or null name is still put in the map. Unlike the employeeId check in
        // getPersonStatisticsV2, no filtering happens here.
        return applySchedulers(api.getFranchiseeGradeInfos(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> searchStore(StoreSearchRequest request) {
        // Store search posts the flattened StoreSearchRequest to getShopListByLocation.
        Map<String, Object> params = BeanMapper.toMap(request);
        return applySchedulers(api.getShopListByLocation(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getRecommendList(RecommendListRequest request) {
        Map<String, Object> params = BeanMapper.toMap(request);
        // getRecommendList, countRecommend and getRecommendListByArea all flatten a
        // RecommendListRequest the same way. Each sends it to a different endpoint.
        return applySchedulers(api.getShopLocationAuditByXy(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getFranchiseeGradeByPhone(String mobilePhone) {
        // mobilePhone is passed unsigned, as the mobilePhone argument of getFranchiseeGradeInfo.
        return applySchedulers(api.getFranchiseeGradeInfo(mobilePhone));
    }

    @Override
    public Observable<ResponseBody> getRecommendById(String id) {
        Map<String, Object> params = new HashMap<>();
        // For example, getRecommendById("A7") posts the one-key map {shopLocationAuditId: A7} to
        // the ById lookup, and deleteRecommend("A7") posts an identical map to the delete
        // endpoint.
        params.put("shopLocationAuditId", id);
        return applySchedulers(api.getShopLocationAuditById(signParams(params)));
    }
}
