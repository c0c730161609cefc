package com.elsazo.luckyomp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.AccountLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface UserApi {
    Observable<ResponseBody> getEmployeeIdentity();

    Observable<ResponseBody> logout();

    Observable<ResponseBody> switchEmployeeIdentity(String functionalTypeId);

    Observable<ResponseBody> getUserInfo();

    Observable<ResponseBody> getFunctionalRoleLabels();

    Observable<ResponseBody> login(String phone, String smsCode);

    Observable<ResponseBody> sendSmsCode(String phone);
}
