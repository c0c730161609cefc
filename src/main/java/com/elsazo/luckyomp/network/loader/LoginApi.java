/*
 * Declares three video requests, each answered with the raw response body: fetching a token,
 * creating an asset for a file name, and confirming an asset by id with a status string.
 */
package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.OssLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface LoginApi {
    Observable<ResponseBody> getVideoToken();

    Observable<ResponseBody> createVideoAsset(String fileName);

    Observable<ResponseBody> confirmVideoAsset(String assetId, String status);
}
