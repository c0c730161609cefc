/*
 * Joins the near-list, nearby-recommend and map view contracts, and adds callbacks for searched or
 * filtered store lists, filter options, phone-call results, search parameters and call permission.
 */
package com.elsazo.luckyomp.modules.store.contact

import com.elsazo.luckyomp.modules.recommend.home.contact.NearbyRecommendView
import com.elsazo.luckyomp.modules.store.model.StoreFilterData
import com.elsazo.luckyomp.modules.store.model.StoreInfoData

interface StoreFilterContract : StoreNearListView, NearbyRecommendView, StoreMapView {

    /**
     * 筛选及搜索列表
     */
    fun updateFilterStoreList(list: MutableList<StoreInfoData>? = null, open: Boolean? = false)

    /**
     * 筛选项
     */
    fun updateFilter(filters: MutableList<StoreFilterData>? = null)

    /**
     * 拨打电话结果
     */
    fun onPhoneCallResult(msg: String? = null)
    fun updateSearchParams(params: Map<String, Any?>)
    /**
     * The empty default body lets implementers ignore it; StorePresenter.checkCallPermission calls
     * it.
     */
    fun onCallPermissionResult(shopId: String, hasCallPermission: Boolean) {}
}
