package com.elsazo.luckyomp.network.loader;

import java.util.ArrayList;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.ContrastiveLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface UploadApi {
    Observable<ResponseBody> uploadImage(String mch, String shopCode);

    /** The current user's shops matching the keyword, region code and level (each may be empty). */
    Observable<ResponseBody> getShopList(String keyWord, String regionCode, String level);

    Observable<ResponseBody> submitImages(String startDate, String endDate, ArrayList<String> storeIds);

    Observable<ResponseBody> getUploadToken(String token);

    Observable<ResponseBody> deleteImage(int isParent);

    Observable<ResponseBody> uploadImages(String startDate, String endDate, ArrayList<String> storeIds);

    Observable<ResponseBody> updateImages(String startDate, String endDate, ArrayList<String> storeIds);
}
