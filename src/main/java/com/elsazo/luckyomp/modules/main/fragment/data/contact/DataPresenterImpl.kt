/*
 * Loads the data tab for a logged-in user in two steps: first the tab's card list, then a refresh
 * of each card of type Card_Data_BI_Data_Panel. refreshData fetches the list and setCards picks
 * the matching cards. updateItem posts each card's refresh URL with the cached location, and the
 * reply's first detail entry becomes a URL for the attached view. Any request error goes to the
 * view's setDataTab as its code.
 */
package com.elsazo.luckyomp.modules.main.fragment.data.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainBaseJumpItem
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.service.ServiceManager

class DataPresenterImpl(val items: MutableList<IItem>) : DataView {

    /**
     * Set only when attachView gets a DataPresenter; callbacks use ?., so responses arriving after
     * detachView are dropped.
     */
    private var view: DataPresenter? = null

    override fun attachView(v: BaseView?) {
        if (v is DataPresenter) {
            this.view = v
        }
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Only a MainBaseItem with a non-null card and refresh URL sends a request; any other input is
     * ignored. The card id and location JSON go with the refresh URL, and the reply is converted
     * to a CardDataItem for showCardContent.
     */
    override fun updateItem(position: Int, item: IItem?) {
        if (item is MainBaseItem) {
            val itemData: CardDataItem? = item.cardItem
            val refreshUrl = itemData?.refreshUrl
            if (itemData != null && refreshUrl != null) {
                LoaderRegistry.getInstance().shopLoader?.postCardParams(
                    refreshUrl,
                    0L, 0L, "", itemData.cardId, buildLocationJson(), "", ""
                )
                    ?.subscribe(
                        object : ApiObserver() {

                            override fun showError(code: Int, msg: String?) {
                                super.showError(code, msg)
                                view?.setDataTab(code)
                            }

                            override fun onObjectData(jsonObject: JSONObject) {
                                super.onObjectData(jsonObject)
                                val cardDataItem = jsonObject.toJavaObject(CardDataItem::class.java)
                                showCardContent(item, cardDataItem)
                            }
                        })
            }
        }
    }

    /**
     * Clears the shared list, then requests a refresh for each card whose type matches and drops
     * the rest; for example, a list of three cards with one panel card sends one refresh request.
     */
    private fun setCards(dataList: JSONArray) {
        items.clear()
        val cardList = dataList.toJavaList(CardDataItem::class.java)
        cardList.forEach {
            if (it.cardType == "Card_Data_BI_Data_Panel") {
                val item = MainBaseJumpItem(it)
                item.setRefreshed(false)
                updateItem(0, item)
            }
        }
    }

    /**
     * Reads the cached location from LocationService: when valid it returns a JSON object with
     * latitude and longitude, otherwise an empty string.
     */
    fun buildLocationJson(): String {
        val locationService = ServiceManager.getService(LocationService::class.java)
        return if (locationService.cacheLocation.isValid) {
            """{
    "latitude": ${locationService.cacheLocation.latitude},
    "longitude": ${locationService.cacheLocation.longitude}
}"""
        } else {
            ""
        }
    }

    /**
     * Does nothing unless AccountService reports a login. On success the JSON array goes to
     * setCards, and on failure the error code goes to the view.
     */
    override fun refreshData(isFirst: Boolean) {
        if (ServiceManager.getService(AccountService::class.java).isLogin) {
            LoaderRegistry.getInstance().dataTabLoader?.dataTab
                ?.subscribe(object : ApiObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        view?.setDataTab(code)
                    }

                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        setCards(jsonArray)
                    }
                })
        }
    }

    /**
     * Uses only the first detail entry: with no details or blank content nothing is shown.
     * Otherwise the content is loaded in the web view and the view state is set to -1.
     */
    private fun showCardContent(item: MainBaseItem, data: CardDataItem) {
        val str = data.tabDataStructureDetails?.getOrNull(0)?.content
        if (!str.isNullOrBlank()) {
            view?.showDataMessage(str)
            view?.setDataTab(-1)
        }
    }

}
