/*
 * Loads a paged recommendation list for a location's city code through the recommend loader and
 * turns each response into list items for the attached view. refreshData resets page to 1, sends a
 * request and replaces the list with a count header plus entries. updateLocation requests the
 * current page and appends the result. Both share the page counter: it goes up by one after each
 * non-empty response and is reset only by refreshData. A page with fewer than pageSize entries, or
 * an empty one, ends loading with a footer item and onLoadFinished.
 */
package com.elsazo.luckyomp.modules.recommend.list.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.recommend.list.model.FooterItem
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendCountItem
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendInfoItem
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListResponse
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class RecommendListPresenterImpl : RecommendListView {

    /**
     * Set only when attachView receives a RecommendListDataView; every use is a null-safe call, so
     * results that arrive after detachView are dropped.
     */
    private var view: RecommendListDataView? = null

    private var page = 1
    /**
     * Also the last-page threshold: a response with fewer than 20 entries is treated as the end of
     * the list.
     */
    private val pageSize = 20

    override fun updateLocation(location: Location?) {
        val cityCode = location?.cityCode
        // Without a city code, no request is sent and page stays unchanged.
        if (cityCode.isNullOrBlank()) return

        val service = LoaderRegistry.getInstance().recommendLoader ?: return
        val request = RecommendListRequest().apply {
            this.cityCode = cityCode
            // The qualified name is needed because inside apply, page refers to the request's own
            // page property.
            page = this@RecommendListPresenterImpl.page
            limit = pageSize
        }
        // Only success is handled, so a failed request appends nothing and does not advance page.
        service.getRecommendListByArea(request)?.subscribe(object : ApiObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                appendItems(jsonObject)
            }
        })
    }

    override fun refreshData(location: Location?, fetchAll: Boolean) {
        // The reset comes before the city check, so even a refresh that sends no request puts
        // paging back at page 1.
        page = 1

        val cityCode = location?.cityCode
        if (cityCode.isNullOrBlank()) return

        val service = LoaderRegistry.getInstance().recommendLoader ?: return
        val request = RecommendListRequest().apply {
            this.cityCode = cityCode
            page = this@RecommendListPresenterImpl.page
            // With fetchAll a limit of 0 is sent, and buildRefreshItems then treats the result as
            // complete.
            limit = if (fetchAll) 0 else pageSize
        }
        service.getRecommendListByArea(request)?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                // A failed refresh clears the shown list by passing null.
                view?.showData(null)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                buildRefreshItems(location, jsonObject, fetchAll)
            }
        })
    }

    override fun attachView(mvpView: BaseView?) {
        if (mvpView is RecommendListDataView) {
            view = mvpView
        }
    }

    override fun detachView() {
        view = null
    }

    /**
     * For example, 20 entries give 20 items and page advances with no footer; 7 entries give 7
     * items plus a footer, call onLoadFinished and still advance page.
     */
    private fun appendItems(jsonObject: JSONObject) {
        val response = jsonObject.toJavaObject(RecommendListResponse::class.java)
        val responseList = response.list
        val itemList = ArrayList<IItem>()

        if (!responseList.isNullOrEmpty()) {
            for (info in responseList) {
                itemList.add(RecommendInfoItem().also { it.data = info })
            }
            if (responseList.size < pageSize) {
                itemList.add(FooterItem())
                view?.onLoadFinished()
            }
            page += 1
        } else {
            itemList.add(FooterItem())
            view?.onLoadFinished()
        }

        view?.appendData(itemList)
    }

    private fun buildRefreshItems(location: Location?, jsonObject: JSONObject, fetchAll: Boolean) {
        val response = jsonObject.toJavaObject(RecommendListResponse::class.java)
        val responseList = response.list
        val itemList = ArrayList<IItem>()

        val countItem = RecommendCountItem().also {
            // The header text joins the location's city name with the response's totalCount.
            it.content = location?.city + "共" + response.totalCount + "个位置"
        }
        itemList.add(countItem)

        if (!responseList.isNullOrEmpty()) {
            for (info in responseList) {
                itemList.add(RecommendInfoItem().also { it.data = info })
            }
            // With fetchAll the footer is added even when a full page comes back, because no
            // further pages are requested.
            if (responseList.size < pageSize || fetchAll) {
                itemList.add(FooterItem())
                view?.onLoadFinished()
            }
            page += 1
        } else {
            // An empty refresh shows only the count header: loading ends, but no footer is added.
            view?.onLoadFinished()
        }

        view?.showData(itemList)
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }
}
