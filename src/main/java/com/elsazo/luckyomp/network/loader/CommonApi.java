/*
 * Only submitData takes input, a key-value map; the time, config and version requests take none.
 */
package com.elsazo.luckyomp.network.loader;

import java.util.Map;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.SystemLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface CommonApi {
    Observable<ResponseBody> submitData(Map<String, Object> map);

    Observable<ResponseBody> getSystemTime();

    Observable<ResponseBody> getAppConfig();

    Observable<ResponseBody> getVersionUpgrade();
}
