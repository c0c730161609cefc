/*
 * Declares two requests, one for the to-do tab and one for the to-do count, each answered as an
 * Observable of the raw response body.
 */
package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.BacklogLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface HomeApi {
    Observable<ResponseBody> getTodoTab();

    Observable<ResponseBody> getTodoCount();
}
