package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.PopupLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface ShopApi {
    Observable<ResponseBody> getShopDetail(String url);

    Observable<ResponseBody> getShopStaff(String shopCode);

    Observable<ResponseBody> getShopPage(int sceneType);

    Observable<ResponseBody> searchShopRecord(String shopCode, Long startTime, Long endTime, String orgId, String shopId, String date, String queryOrg, String week);

    Observable<ResponseBody> getShopList();

    Observable<ResponseBody> getShopStats();

    Observable<ResponseBody> queryShopReport(Long startTime, Long endTime, String shopId, String orgId, String queryOrg, String week, int page, int pageSize);

    Observable<ResponseBody> getShopByCode(String shopCode);

    Observable<ResponseBody> followShop(String shopId);

    Observable<ResponseBody> getShopCategories();

    Observable<ResponseBody> getShopHistory();

    Observable<ResponseBody> deleteShop(String shopId);
}
