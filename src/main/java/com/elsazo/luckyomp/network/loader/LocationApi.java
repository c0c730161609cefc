/*
 * Declares the workbench requests, each answered with the raw response body. They cover a sign-in
 * against a travel plan with an address, a type and coordinates, reads of the employee's common
 * app list, full app list and workbench tab, and saving the chosen common apps by id.
 */
package com.elsazo.luckyomp.network.loader;

import java.util.List;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.WorkbenchLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface LocationApi {
    Observable<ResponseBody> addSignIn(String travelPlanId, String address, int type, double longitude, double latitude);

    Observable<ResponseBody> getEmployeeCommonApps();

    Observable<ResponseBody> getEmployeeApps();

    Observable<ResponseBody> getWorkbenchTab();

    Observable<ResponseBody> saveEmployeeCommonApps(List<String> applicationIds);
}
