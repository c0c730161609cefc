package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.PushRegisterLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface StatusApi {
    Observable<ResponseBody> registerPushBasic(String key);

    Observable<ResponseBody> registerPush(String clientId, String regId, int regType);
}
