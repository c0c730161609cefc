package com.elsazo.luckyomp.network.loader;

import java.util.List;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.WorkbenchLoader} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface LocationApi {
    Observable<ResponseBody> getNearbyStores(String tripId, String address, int type, double longitude, double latitude);

    Observable<ResponseBody> getCityByLocation();

    Observable<ResponseBody> getDistrictList();

    Observable<ResponseBody> getLocationHistory();

    Observable<ResponseBody> reportLocations(List<String> pageIds);
}
