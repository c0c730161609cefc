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
    Observable<ResponseBody> getRecommendSummary(String searchKey);

    Observable<ResponseBody> countRecommend(RecommendListRequest request);

    Observable<ResponseBody> getRecommendByArea(String cityCode, String districtName);

    Observable<ResponseBody> saveRecommend(RecommendDetailData data);

    Observable<ResponseBody> followRecommend(String shopId);

    Observable<ResponseBody> unlikeRecommend(String shopId);

    Observable<ResponseBody> exportRecommendList(RecommendListRequest request);

    Observable<ResponseBody> getRecommendCover(String key);

    Observable<ResponseBody> getRecommendByPage(String lng, String lat);

    Observable<ResponseBody> getRecommendTypes();

    Observable<ResponseBody> getRecommendById(String id);

    Observable<ResponseBody> searchStore(StoreSearchRequest request);

    Observable<ResponseBody> getRecommendList(RecommendListRequest request);

    Observable<ResponseBody> getRecommendTags(String storeId);

    Observable<ResponseBody> likeRecommend(String id);
}
