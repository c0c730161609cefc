/*
 * Declares the shop-location and recommendation requests, each answered with the raw response
 * body. They cover city search and district lists by area code and first letter, store search and
 * the search tree, and shop details and contracts. They also list, count, save, delete and fetch
 * recommendations, and look up franchisee grades by name or phone.
 */
package com.elsazo.luckyomp.network.loader;

import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.ShopLocationLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface RecommendApi {
    Observable<ResponseBody> searchCities(String searchKey);

    Observable<ResponseBody> countRecommend(RecommendListRequest request);

    Observable<ResponseBody> getDistrictCities(String adCode, String firstLetter);

    /**
     * Posts a whole RecommendDetailData, while the list, area list and count queries take a
     * RecommendListRequest.
     */
    Observable<ResponseBody> saveRecommend(RecommendDetailData data);

    Observable<ResponseBody> getShopDetailExt(String shopId);

    Observable<ResponseBody> doShopOutCall(String shopId);

    Observable<ResponseBody> getRecommendListByArea(RecommendListRequest request);

    Observable<ResponseBody> deleteRecommend(String shopLocationAuditId);

    /**
     * Coordinates arrive as strings with longitude first, unlike the doubles that
     * LocationApi.addSignIn takes.
     */
    Observable<ResponseBody> getShopContractByLocation(String lng, String lat);

    Observable<ResponseBody> getShopSearchTree();

    Observable<ResponseBody> searchFranchiseeGrades(String employeeName);

    Observable<ResponseBody> searchStore(StoreSearchRequest request);

    Observable<ResponseBody> getRecommendList(RecommendListRequest request);

    Observable<ResponseBody> getFranchiseeGradeByPhone(String mobilePhone);

    Observable<ResponseBody> getRecommendById(String id);
}
