package com.elsazo.luckyomp.network.loader;

import java.util.ArrayList;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.ContrastiveLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface UploadApi {
    Observable<ResponseBody> getCurrentUserShops(String shopCode, String shopId);

    /** The current user's shops matching the keyword, region code and level (each may be empty). */
    Observable<ResponseBody> getShopList(String keyWord, String regionCode, String level);

    Observable<ResponseBody> getManagementData(String startDate, String endDate, ArrayList<String> storeIds);

    Observable<ResponseBody> getOrganizationChild(String organizationId);

    Observable<ResponseBody> getIndexOrganization(int isParent);

    Observable<ResponseBody> getBusinessData(String startDate, String endDate, ArrayList<String> storeIds);

    Observable<ResponseBody> getLineChartData(String startDate, String endDate, ArrayList<String> storeIds);
}
