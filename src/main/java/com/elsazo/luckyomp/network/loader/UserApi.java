package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.AccountLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface UserApi {
    Observable<ResponseBody> getPrivacyPolicy();

    Observable<ResponseBody> getUserAgreement();

    Observable<ResponseBody> getUserDetail(String shopId);

    Observable<ResponseBody> getUserInfo();

    Observable<ResponseBody> logout();

    Observable<ResponseBody> updateProfile(String phone, String password);

    Observable<ResponseBody> getUserByPhone(String phone);
}
