/*
 * Declares shop-side calls as RxJava Observables that each emit an undecoded OkHttp ResponseBody,
 * leaving parsing and error handling to the subscriber. The card and work-overview calls share the
 * same filters of time, card, organization, functional type and query type.
 */
package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.PopupLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface ShopApi {
    Observable<ResponseBody> postUrlWithQuery(String url);

    Observable<ResponseBody> confirmTrainStorePopupShown(String shopCode);

    Observable<ResponseBody> getScenePopup(int sceneType);

    Observable<ResponseBody> postCardParams(String url, Long startTime, Long endTime, String orgId, String cardId, String extra, String functionalTypeId, String queryType);

    Observable<ResponseBody> getShopPopup();

    Observable<ResponseBody> getPendingTrainStorePopup();

    /**
     * Unlike postCardParams, this call pages its results through page and pageSize; its Long times
     * are boxed and so accept null.
     */
    Observable<ResponseBody> getWorkOverview(Long startTime, Long endTime, String cardId, String orgId, String functionalTypeId, String queryType, int page, int pageSize);

    Observable<ResponseBody> postUrl(String url);

    Observable<ResponseBody> recordPopupClick(String advocacyBoardId);

    Observable<ResponseBody> getSpecialApplication();

    Observable<ResponseBody> getIndexTab();

    Observable<ResponseBody> confirmPopupShown(String advocacyBoardId);
}
