/*
 * Turns recommend-loader network calls into view callbacks for store search, filter options,
 * outbound calls and call-permission checks, and forwards location and count requests to a
 * RecommendListPresenter it creates. attachView must run first, because it stores the view and
 * builds the inner presenter; after detachView the view is null, so later responses go nowhere.
 * Each request looks up the loader in LoaderRegistry and does nothing when none is returned. Only
 * a view that also implements StoreFilterContract receives the callbacks beyond
 * updateNearStoreList.
 */
package com.elsazo.luckyomp.modules.store.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.recommend.home.contact.RecommendListPresenter
import com.elsazo.luckyomp.modules.recommend.home.contact.RecommendLocationContract
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.luckyomp.modules.store.model.StoreFilterData
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView

class StorePresenter : StoreSearchContract {

    /**
     * Null until attachView receives a StoreNearListView, and null again after detachView; every
     * callback uses safe calls, so a null view drops results.
     */
    private var view: StoreNearListView? = null
    private var recommendPresenter: RecommendLocationContract? = null

    private fun notifyStoreInfo(array: JSONArray?, hasIds: Boolean?, open: Boolean?) {
        // A null array, as passed on error, gives a null list, so the view gets null rather than
        // an empty list.
        val list = array?.toJavaList(StoreInfoData::class.java)
        // For shopIds = ["a"], results go to updateFilterStoreList together with open; for null or
        // empty ids they go to updateNearStoreList, and open is not passed on.
        if (hasIds == true) {
            (view as? StoreFilterContract)?.updateFilterStoreList(list, open)
        } else {
            view?.updateNearStoreList(list)
        }
    }

    private fun notifyFilterList(array: JSONArray?) {
        val list = array?.toJavaList(StoreFilterData::class.java)
        (view as? StoreFilterContract)?.updateFilter(list)
    }

    override fun fetchRecommendLocations(recommendListRequest: RecommendListRequest, byCity: Boolean) {
        Log2.logDefault("Store", "fetchRecommendLocations byCity:$byCity recommendListRequest:$recommendListRequest")
        recommendPresenter?.fetchRecommendLocations(recommendListRequest, byCity)
    }

    override fun loadRecommendCount(cityCode: String?, adCode: String?) {
        Log2.logDefault("Store", "loadRecommendCount cityCode:$cityCode adCode:$adCode")
        recommendPresenter?.loadRecommendCount(cityCode, adCode)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun attachView(v: BaseView?) {
        (v as? StoreNearListView)?.let {
            this.view = it
        }
        // Each attach creates a new RecommendListPresenter and does not detach the previous one.
        recommendPresenter = RecommendListPresenter()
        recommendPresenter?.attachView(v)
    }

    override fun detachView() {
        view = null
        recommendPresenter?.detachView()
    }

    override fun searchStore(storeSearchRequest: StoreSearchRequest, shopIds: MutableList<String>?, open: Boolean?) {
        // It is computed before the request, so the asynchronous callbacks route results by what
        // the caller asked for.
        val hasIds = !shopIds.isNullOrEmpty()
        val loader = LoaderRegistry.getInstance().getRecommendLoader()
        if (loader != null) {
            storeSearchRequest.shopSearchIds = shopIds
            loader.searchStore(storeSearchRequest)
                ?.subscribe(object : ApiObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        // An error still notifies the view, with a null list.
                        notifyStoreInfo(null, hasIds, open)
                    }
                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        notifyStoreInfo(jsonArray, hasIds, open)
                    }
                })
        }
    }

    override fun loadFilterList() {
        val loader = LoaderRegistry.getInstance().getRecommendLoader()
        if (loader != null) {
            loader.getShopSearchTree()
                ?.subscribe(object : ApiObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        notifyFilterList(null)
                    }
                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        notifyFilterList(jsonArray)
                    }
                })
        }
    }

    override fun requestShopOutCall(shopId: String) {
        val loader = LoaderRegistry.getInstance().getRecommendLoader()
        if (loader != null) {
            // Success and failure both end in onPhoneCallResult: success passes the response's msg
            // field, and failure passes the error message.
            loader.doShopOutCall(shopId)?.subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    (view as? StoreFilterContract)?.onPhoneCallResult(msg ?: null)
                }
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    (view as? StoreFilterContract)?.onPhoneCallResult(jsonObject.getString("msg") ?: null)
                }
            })
        }
    }

    override fun checkCallPermission(shopId: String) {
        val loader = LoaderRegistry.getInstance().getRecommendLoader()
        if (loader != null) {
            loader.getShopDetailExt(shopId)?.subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    // A failure goes only to the base ApiObserver handling, and the view gets no
                    // onCallPermissionResult.
                    super.showError(code, msg)
                }
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // Only the value 1 grants permission; 0, 2 or any other integer gives false.
                    val hasCallPermission = (jsonObject.getIntValue("hasCallPermission") == 1)
                    (view as? StoreFilterContract)?.onCallPermissionResult(shopId, hasCallPermission)
                }
            })
        }
    }
}
