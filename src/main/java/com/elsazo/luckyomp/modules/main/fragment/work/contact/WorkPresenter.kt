/*
 * Presenter for the work screen that rebuilds a list of items from server cards. loadData starts
 * location and, only for a logged-in account, fetches the workbench tabs. An array result becomes
 * banner and grid items through applyCards; an error replaces the list with one empty item.
 * onItemRefresh reloads one card by its refreshUrl: grid cards are split in place into one grid
 * per category, and other cards swap their data and refresh their row. The view is held only
 * between attachView and detachView, so every call to it is null-safe.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainEmptyAdapter
import com.elsazo.luckyomp.modules.main.contact.TabDetailClickListener
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkBannerItem
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkGridItem
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

/**
 * items is mutated in place, and each change is followed by a refreshList call on the view.
 */
class WorkPresenter(val items: MutableList<IItem>) : WorkContract {

    private var view: WorkView? = null
    private val tag = "WorkPresenter"
    private val accountService: AccountService = ServiceManager.getService(AccountService::class.java)
    private val locationService: LocationService = ServiceManager.getService(LocationService::class.java)

    /**
     * Returns the first entry whose MainBaseItem card has a matching cardId. Entries that are not
     * MainBaseItem compare as null, so a null cardId matches the first such entry.
     */
    private fun findItemByCardId(cardId: String?): IndexedValue<IItem>? {
        return items.withIndex().find {
            val item = if (it.value is MainBaseItem) (it.value as MainBaseItem).cardItem else null
            item?.cardId == cardId
        }
    }

    /**
     * Returns an empty string when the cached location is invalid. Otherwise it returns an object
     * such as {"latitude": 31.2, "longitude": 121.5}, with trimIndent stripping the shared
     * indentation.
     */
    private fun locationJson(): String {
        val location = locationService.getCacheLocation()
        return if (!location.isValid) "" else """
            {
                "latitude": ${location.latitude},
                "longitude": ${location.longitude}
            }
        """.trimIndent()
    }

    private fun refreshCard(item: MainBaseItem, dataItem: CardDataItem) {
        // The index is looked up by cardId when the response arrives; if the card has left the
        // list since the request, the result is dropped.
        val index = findItemByCardId(item.cardItem.cardId) ?: return
        item.isRefreshed = true
        if (item is WorkGridItem) {
            splitTabCard(index, dataItem)
        } else {
            item.cardItem = dataItem
            view?.refreshList(index.index)
        }
    }

    private fun ignoreLocation(location: Location) {
    }

    private fun postEventReport(action: String, page: String, item: String, location: Location?) {
        val attr: MutableMap<String, Any> = HashMap()
        // A missing location is reported as 0.0 for both coordinates.
        attr["latitude"] = location?.latitude ?: 0.0
        attr["longitude"] = location?.longitude ?: 0.0
        attr["eventType"] = action
        attr["businessCategories"] = page
        attr["businessDetailCategories"] = item
        LoaderRegistry.getInstance().commonLoader?.submitData(attr)?.subscribe(object : ApiObserver() {
            override fun showError(errorCode: Int, errorMsg: String?) {
                super.showError(errorCode, errorMsg)
            }

            override fun onObjectData(json: JSONObject) {
                super.onObjectData(json)
            }
        })
    }

    private fun showSingleItem(position: Int) {
        items.clear()
        // The position passed in is the error code from the tab request.
        items.add(MainEmptyAdapter.createEmptyItem(position))
        view?.refreshList(animate = true)
    }

    override fun attachView(view: BaseView?) {
        // A view that does not implement WorkView is ignored, and any previously attached view
        // stays.
        if (view is WorkView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

    override fun onItemRefresh(position: Int, item: IItem?) {
        if (item !is MainBaseItem) {
            return
        }
        val cardItem = item.cardItem ?: return
        val refreshUrl = cardItem.refreshUrl ?: return
        LoaderRegistry.getInstance().shopLoader?.postCardParams(refreshUrl, 0, 0, "", cardItem.cardId, locationJson(), "", "")?.subscribe(object : ApiObserver() {
            override fun onObjectData(json: JSONObject) {
                super.onObjectData(json)
                val dataItem = json.toJavaObject(CardDataItem::class.java)
                refreshCard(item, dataItem)
            }
        })
    }

    fun applyCards(json: JSONArray) {
        items.clear()
        // Only the two card types below become items, in server order; every other cardType is
        // dropped.
        val dataItems = json.toJavaList(CardDataItem::class.java)
        for (dataItem in dataItems) {
             when (dataItem.cardType) {
                 "Card_Banners" -> items.add(WorkBannerItem(dataItem))
                 "Card_Work_New_Grid" -> items.add(WorkGridItem(dataItem))
             }
        }
        view?.refreshList(animate = true)
    }

    override fun loadData() {
        Log2.debug(tag, "工作台页面刷新")
        // Location is started on every load, even when no one is logged in; the result is
        // discarded.
        locationService.startLocation {
            ignoreLocation(it)
        }
        if (!accountService.isLogin()) {
            return
        }
        LoaderRegistry.getInstance().workLoader?.workbenchTab?.subscribe(object : ApiObserver() {
            override fun showError(errorCode: Int, errorMsg: String?) {
                super.showError(errorCode, errorMsg)
                showSingleItem(errorCode)
            }

            override fun onArrayData(json: JSONArray) {
                super.onArrayData(json)
                applyCards(json)
            }
        })
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun reportEvent(action: String, page: String, item: String) {
        // Reporting is skipped entirely when the app string resource equals "omp".
        if (ConvertUtils.getStringById(R.string.app) == "omp") {
            return
        }
        if (accountService.isLogin()) {
            Log2.debug(tag, "reportEvent")
            //上报逻辑
            locationService.startLocation { location: Location? -> postEventReport(action, page, item, location) }
        }
    }

    /**
     * Details with categoryIds A, B, A group into A to [1, 3] and B to [2], in first-seen order
     * because of the LinkedHashMap. This yields two WorkGridItems with cardIds A and B, each
     * titled from its first detail's categoryName. A null categoryId is grouped under the empty
     * key.
     */
    fun splitTabCard(index: IndexedValue<IItem>, dataItem: CardDataItem) {
        val map = LinkedHashMap<String, MutableList<CardDataItem.TabDetailItem>>()
        val items = dataItem.tabDataStructureDetails?.toMutableList() ?: arrayListOf()
        items.forEach {
            val key = it.categoryId ?: ""
            val list = map[key] ?: kotlin.run {
                val list = arrayListOf<CardDataItem.TabDetailItem>()
                map[key] = list
                list
            }
            list.add(it)
        }
        val list = arrayListOf<MainBaseItem>()
        map.forEach { (k, v) ->
            val card = CardDataItem()
            card.cardId = k
            card.cardTitle = v[0].categoryName
            card.tabDataStructureDetails = arrayListOf()
            card.tabDataStructureDetails?.addAll(v)
            val item = WorkGridItem(card)
            item.isRefreshed = true
            list.add(item)
        }
        // The new cards are inserted right after the original before it is removed, so they take
        // its place. With no details, the original is removed and nothing replaces it.
        if (list.size > 0) {
            this.items.addAll(index.index + 1, list)
        }
        // remove by value drops the first element equal to the original card.
        this.items.remove(index.value)
        view?.refreshList()
    }

    override fun onThirdAuth(tabDetailItem: CardDataItem.TabDetailItem) {
        // A null or blank URL returns before any loading indicator is shown.
        if (tabDetailItem.thirdAuthUrl.isNullOrBlank()) {
            return
        }
        // The indicator shown here is turned off in onFinally.
        view?.showLoading()
        LoaderRegistry.getInstance().shopLoader?.postUrl(tabDetailItem.thirdAuthUrl)?.subscribe(object : ApiObserver() {

            override fun showError(errorCode: Int, errorMsg: String?) {
                super.showError(errorCode, errorMsg)
                ToastUtils.show(errorMsg)
            }

            override fun onFinally() {
                super.onFinally()
                view?.setLoading(false)
            }

            override fun onObjectData(json: JSONObject) {
                super.onObjectData(json)
                // The URL from the response is written into the detail item before it is handed
                // on. The click callback runs only if the view implements TabDetailClickListener.
                tabDetailItem.jump = json.getString("url")
                (view as? TabDetailClickListener)?.onTabDetailClicked(tabDetailItem)
            }

        })
    }
}
