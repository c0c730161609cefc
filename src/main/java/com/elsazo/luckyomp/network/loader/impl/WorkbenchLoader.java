/*
 * Workbench data for the LocationApi contract: a location sign-in, the employee's app lists, the
 * workbench tab and saving the common-app selection, all through one WorkbenchApi Retrofit proxy.
 * POST calls sign a map and send it as the body, GET calls send nothing from this class, and every
 * result is wrapped by applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.LocationApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 工作台相关的数据
 **/
public class WorkbenchLoader extends RequestHelper implements LocationApi {

    public interface WorkbenchApi {
        @retrofit2.http.POST("/omp/app/signIn/v1/add")
        Observable<ResponseBody> addSignIn(@retrofit2.http.Body Map<String, Object> body);

        @retrofit2.http.GET("/omp/app/appConfig/v1/getEmployeeCommonApps")
        Observable<ResponseBody> getEmployeeCommonApps();

        @retrofit2.http.GET("/omp/app/appConfig/v1/getEmployeeApps")
        Observable<ResponseBody> getEmployeeApps();

        @retrofit2.http.POST("/omp/app/tab/v2/workbenchTab")
        Observable<ResponseBody> getWorkbenchTab(@retrofit2.http.Body Map<String, Object> body);

        @retrofit2.http.POST("/omp/app/appConfig/v1/saveEmployeeCommonApps")
        Observable<ResponseBody> saveEmployeeCommonApps(@retrofit2.http.Body Map<String, Object> body);
    }

    public WorkbenchLoader() {
    }

    public WorkbenchApi api = RetrofitManager.getInstance().create(WorkbenchApi.class);

    @Override
    public Observable<ResponseBody> addSignIn(String travelPlanId, String address, int type, double longitude, double latitude) {
        HashMap<String, Object> params = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        // The list is put into params before it holds anything. The map keeps a reference to it,
        // so the item added afterwards still ends up in the body.
        params.put("list", list);
        Map<String, Object> item = new HashMap<>();
        list.add(item);
        // For example, addSignIn("T1", "Shop A", 1, 120.1, 30.2) builds {list: [{travelPlanId: T1,
        // address: Shop A, type: 1, longitude: 120.1, latitude: 30.2}]}. The list always holds
        // exactly this one item.
        item.put("travelPlanId", travelPlanId);
        item.put("address", address);
        item.put("type", type);
        item.put("longitude", longitude);
        item.put("latitude", latitude);
        return applySchedulers(api.addSignIn(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getEmployeeCommonApps() {
        return applySchedulers(api.getEmployeeCommonApps());
    }

    @Override
    public Observable<ResponseBody> getEmployeeApps() {
        return applySchedulers(api.getEmployeeApps());
    }

    @Override
    public Observable<ResponseBody> getWorkbenchTab() {
        HashMap<String, Object> params = new HashMap<>();
        return applySchedulers(api.getWorkbenchTab(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> saveEmployeeCommonApps(List<String> applicationIds) {
        Map<String, Object> params = new HashMap<>();
        // The caller's list goes into the map as given, so an empty list is sent rather than
        // skipped.
        params.put("applicationIds", applicationIds);
        return applySchedulers(api.saveEmployeeCommonApps(signParams(params)));
    }
}
