/*
 * Turns the UserApi account calls into requests on the nested AccountApi Retrofit interface, using
 * a proxy made from the shared RetrofitManager. Each method builds its body, if it has one, then
 * passes the Retrofit Observable through applySchedulers from RequestHelper and returns it without
 * subscribing. For Retrofit-created Observables the HTTP call runs only when a caller subscribes.
 * The identity, logout and profile calls post an empty map run through signParams. The login and
 * SMS requests build their maps with buildParamMap or buildParams and skip signParams.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.luckyomp.network.loader.UserApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 账号相关
 */
public class AccountLoaderImpl extends RequestHelper implements UserApi {
    /**
     * Set in the field initializer, so each new instance gets its own AccountApi proxy from the
     * RetrofitManager singleton. The field is public and not final, so callers can replace it.
     */
    public AccountApi api = RetrofitManager.getInstance().create(AccountApi.class);

    @Override
    public Observable<ResponseBody> getEmployeeIdentity() {
        // An empty map still goes through signParams, so the body carries whatever signParams
        // adds. logout and getUserInfo follow the same pattern.
        Map<String, Object> map = new HashMap<>();
        return applySchedulers(api.getEmployeeIdentity(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> logout() {
        Map<String, Object> map = new HashMap<>();
        return applySchedulers(api.logout(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> switchEmployeeIdentity(String functionalTypeId) {
        // functionalTypeId becomes the functionalTypeId path segment of a PUT. No body is sent, so nothing
        // is signed.
        return applySchedulers(api.switchEmployeeIdentity(functionalTypeId));
    }

    @Override
    public Observable<ResponseBody> getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // getUserInfo posts the signed empty map to the getEmployeeInformation endpoint.
        return applySchedulers(api.getEmployeeInformation(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getFunctionalRoleLabels() {
        // A plain GET with no body and no signing.
        return applySchedulers(api.getFunctionalRoleLabels());
    }

    @Override
    public Observable<ResponseBody> login(String phone, String smsCode) {
        // Keys and values are parallel arrays matched by index: mobilePhone gets phone, smsCode
        // gets smsCode, and isCheck is always "1". Reordering one array without the other shifts
        // every value.
        return applySchedulers(api.login(buildParamMap(new String[]{"mobilePhone", "smsCode", "isCheck"}, new Object[]{phone, smsCode, "1"})));
    }

    @Override
    public Observable<ResponseBody> sendSmsCode(String phone) {
        // The single key mobilePhone gets phone through buildParams. Unlike the identity calls,
        // this body is not signed.
        return applySchedulers(api.captchaSms(buildParams("mobilePhone", phone)));
    }


    /**
     * 接口
     */
    public interface AccountApi {

        @POST("/omp/basicdata/app/v1/logout")
        Observable<ResponseBody> logout(@Body Map<String, Object> map);

        @POST("/omp/app/my/v2/getEmployeeIdentityV2")
        Observable<ResponseBody> getEmployeeIdentity(@Body Map<String, Object> map);

        @GET("/omp/app/employee/v1/getCurrentEmployeeFunctionalRoleLabels")
        Observable<ResponseBody> getFunctionalRoleLabels();

        @POST("/omp/basicdata/app/v1/captchaSms")
        Observable<ResponseBody> captchaSms(@Body Map<String, Object> map);

        @POST("/omp/app/my/v1/getEmployeeInformation")
        Observable<ResponseBody> getEmployeeInformation(@Body Map<String, Object> map);

        /**
         * The functionalTypeId placeholder is filled from the parameter named shopId, because
         * Retrofit binds by the annotation value and not by the Java name.
         */
        @PUT("/omp/app/my/v1/switchEmployeeIdentity/{functionalTypeId}")
        Observable<ResponseBody> switchEmployeeIdentity(@Path("functionalTypeId") String shopId);

        @POST("/omp/basicdata/app/v1/login")
        Observable<ResponseBody> login(@Body Map<String, Object> map);

    }
}
