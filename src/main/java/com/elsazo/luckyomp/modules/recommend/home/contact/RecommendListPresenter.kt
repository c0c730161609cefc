/*
 * Loads recommended shop locations and their count for a city or area, and pushes each result to
 * an attached NearbyRecommendView. The view is held only between attachView and detachView, and
 * every callback reaches it through a safe call, so responses that arrive after detach are
 * dropped. List requests go to one of two loader endpoints: the nearby one answers with a JSON
 * array, the by-area one with an object wrapping a list. Failed list requests hand the view null
 * instead of a list.
 */
package com.elsazo.luckyomp.modules.recommend.home.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListResponse
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class RecommendListPresenter : RecommendLocationContract {
    /**
     * Null until a NearbyRecommendView is attached; while null, network results are discarded.
     */
    private var view: NearbyRecommendView? = null

    /**
     * True selects the by-area endpoint; false selects the nearby endpoint. Both report to the
     * same view method.
     */
    override fun fetchRecommendLocations(recommendListRequest: RecommendListRequest, isCityExportPolicy: Boolean) {
        if (isCityExportPolicy) {
            requestRecommendListByCity(recommendListRequest)
        } else {
            requestRecommendList(recommendListRequest)
        }
    }

    override fun loadRecommendCount(cityCode: String?, adCode: String?) {
        val service = LoaderRegistry.getInstance().recommendLoader
        // Null codes are sent as empty strings, so the request always carries both fields.
        val param = RecommendListRequest().apply {
            this.cityCode = cityCode ?: ""
            this.adCode = adCode ?: ""
        }
        // Errors only reach the base handler here, so the view is not told about a failed count.
        service.countRecommend(param).subscribe(object : ApiObserver() {
            override fun showError(code: Int, errorMsg: String?) {
                super.showError(code, errorMsg)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // fastjson's getIntValue gives 0 when the key is absent, so a missing field shows
                // as a count of 0.
                val recommendCount = jsonObject.getIntValue("shopLocationDataCount")
                view?.showRecommendCount(recommendCount)
            }
        })
    }

    override fun attachView(view: BaseView?) {
        // Any other BaseView is ignored and leaves the current view unchanged.
        if (view is NearbyRecommendView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    fun requestRecommendList(recommendListRequest: RecommendListRequest) {
        // If recommendLoader is null, no request is made and the view never gets a callback.
        LoaderRegistry.getInstance().recommendLoader?.getRecommendList(recommendListRequest)?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, errorMsg: String?) {
                super.showError(code, errorMsg)
                // Null tells the view that loading failed, as opposed to an empty list.
                view?.displayNearbyRecommendations(null)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                view?.displayNearbyRecommendations(jsonArray.toJavaList(RecommendDetailData::class.java))
            }
        })
    }

    fun requestRecommendListByCity(recommendListRequest: RecommendListRequest) {
        Log2.logDefault("Store", "getRecommendListByCity start")
        LoaderRegistry.getInstance().recommendLoader?.getRecommendListByArea(recommendListRequest)?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, errorMsg: String?) {
                super.showError(code, errorMsg)
                view?.displayNearbyRecommendations(null)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                Log2.logDefault("Store", "getRecommendListByCity onSuccess")
                // The area endpoint wraps the items, so the object is mapped to
                // RecommendListResponse and only its list is passed on.
                view?.displayNearbyRecommendations(jsonObject.toJavaObject(RecommendListResponse::class.java).list)
            }
        })
    }
}
