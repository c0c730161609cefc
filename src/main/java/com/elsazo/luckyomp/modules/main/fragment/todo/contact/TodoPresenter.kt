/*
 * Drives a to-do screen by fetching card data through the loaders from LoaderRegistry, turning
 * each card into an item in the shared items list passed in, and telling the attached view which
 * positions changed. Network calls subscribe ApiObserver subclasses whose callbacks reach the view
 * only through the nullable view reference, so screen updates after detachView do nothing.
 * Printing and discarding materials depend on shopData, which comes from setShopData or
 * fetchShopInfo. A discard starts a 5-second timeout and then polls the discard result every
 * second until a non-zero status, an error or the timeout ends it.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.contact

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
import com.elsazo.luckyomp.modules.main.fragment.todo.model.ImportantItem
import com.elsazo.luckyomp.modules.main.fragment.todo.model.InfoItem
import com.elsazo.luckyomp.modules.main.fragment.todo.model.WorkValidItem
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialDiscardRequest
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintRequest
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.PageResponse
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools
import kotlin.collections.IndexedValue

class TodoPresenter(
    val items: MutableList<IItem>
) : TodoPresenterContract {

    /**
     * Internal so ThirdAuthCallback can reach it; it is null until attachView and after
     * detachView, and each use goes through ?. so calls made in that time do nothing.
     */
    internal var view: TodoView? = null

    /**
     * Printing and discarding refuse to run while this is null.
     */
    private var shopData: ShopData? = null

    private val tag = "TodoPresenter"

    private val accountService = ServiceManager.getService(AccountService::class.java)
    private val locationService = ServiceManager.getService(LocationService::class.java)

    override fun attachView(baseView: BaseView?) {
        if (baseView is TodoView) {
            view = baseView
        }
    }

    override fun getShopData(): ShopData? = shopData

    override fun setShopData(shopData: ShopData?) {
        this.shopData = shopData
    }

    private fun resetItems(code: Int) {
        // The whole list becomes one placeholder built from code, which is 0 for a plain reset and
        // the server error code after a failed tab load.
        items.clear()
        items.add(MainEmptyAdapter.createEmptyItem(code))
        view?.notifyItems(0, true)
    }

    override fun loadTodoCount() {
        if (!accountService.isLogin) return

        val todoLoader = LoaderRegistry.getInstance().getTodoLoader()
        todoLoader?.getTodoCount()?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val count = ConvertUtils.parseInt(jsonObject.getString("count"))
                view?.setTodoCount(count)
            }
        })
    }

    override fun loadData(reset: Boolean) {
        if (reset) resetItems(0)

        ServiceManager.getService(LocationService::class.java)
            .startLocation { ignoreLocation(it) }

        loadTodoCount()

        // When logged out the tab request is skipped, so a reset leaves only the placeholder on
        // screen.
        if (!accountService.isLogin) return

        val todoLoader = LoaderRegistry.getInstance().getTodoLoader()
        todoLoader?.getTodoTab()?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                // A failed load drops every earlier card and shows only a placeholder carrying the
                // error code.
                resetItems(code)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                buildCards(jsonArray)
            }
        })
    }

    /**
     * Rebuilds items in server order; card types other than the four listed are dropped, and
     * Card_ToDo and Card_Message both become InfoItem.
     */
    fun buildCards(dataArray: JSONArray) {
        items.clear()
        val cards = dataArray.toJavaList(CardDataItem::class.java)
        for (card in cards) {
            when (card.cardType) {
                "Card_Importance_ToDo" -> items.add(ImportantItem(card))
                "Card_ToDo" -> items.add(InfoItem(card))
                "Card_Work_Valid_Print" -> {
                    val workItem = WorkValidItem(card)
                    // Without a shop id the work card is added without shopData and fetchShopInfo
                    // runs; the view hears about the shop later through onShopInfoLoaded. One
                    // fetch starts for each such card in the array.
                    if (shopData?.shopId.isNullOrBlank()) {
                        fetchShopInfo()
                    } else {
                        workItem.data.shopData = shopData
                    }
                    items.add(workItem)
                }
                "Card_Message" -> items.add(InfoItem(card))
            }
        }
        view?.notifyItems(0, true)
    }

    /**
     * On success shopData is replaced by a new ShopData holding only shopId and shopCode, then the
     * view is told; an error leaves shopData unchanged.
     */
    fun fetchShopInfo() {
        val materialLoader = LoaderRegistry.getInstance().getMaterialLoader()
        materialLoader?.getLastSelectShop()?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val shop = ShopData().apply {
                    shopId = jsonObject.getString("shopId")
                    shopCode = jsonObject.getString("shopCode")
                }
                shopData = shop
                view?.onShopInfoLoaded()
            }
        })
    }

    /**
     * Requests the first page of up to 9 records with discardStatus "0"; a null shopCode makes no
     * request. The argument is sent as the request's shopId, and reloadPrintRecords passes
     * shopData's shopId.
     */
    fun loadPrintRecords(shopCode: String?) {
        if (shopCode == null) return
        val materialLoader = LoaderRegistry.getInstance().getMaterialLoader()
        materialLoader?.getWorkBenchMaterialRecords(
            MaterialPrintRecordRequest().apply {
                this.discardStatus = "0"
                this.limit = 9
                this.page = 1
                this.shopId = shopCode
            }
        )?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)

                // MaterialPrintPageType keeps the generic element type, so list holds
                // MaterialPrintData objects.
                val pageData = jsonObject.toJavaObject<PageResponse<MaterialPrintData>>(MaterialPrintPageType())
                view?.showPrintRecords(pageData.list)
            }
        })
    }

    override fun printMaterial(printData: MaterialPrintData?) {
        if (printData == null) return
        val currentShop = shopData
        // A missing shop or a print count below 1 returns silently, with no toast and no loading
        // shown.
        if (currentShop == null || printData.printCount < 1) return

        view?.showLoading()

        val materialLoader = LoaderRegistry.getInstance().getMaterialLoader()
        materialLoader?.printMaterial(
            MaterialPrintRequest().apply {
                this.level = printData.materialLevel
                this.materialInfoId = printData.materialInfoId
                this.materialName = printData.materialName
                // The count is sent as text, so a printCount of 3 becomes "3".
                this.printNum = printData.printCount.toString()
                this.shopId = currentShop.shopId
            }
        )?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                ToastUtils.show(message)
            }

            override fun onFinally() {
                super.onFinally()
                // Clears the loading shown above once the request finishes.
                view?.setLoading(false)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                view?.onPrintSuccess()
            }
        })
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    /**
     * Nothing is sent when the app string resource equals "omp" or the user is logged out;
     * otherwise the event goes out after a location fix, with the three arguments mapped to
     * eventType, businessCategories and businessDetailCategories.
     */
    override fun reportEvent(action: String, page: String, item: String) {
        if (ConvertUtils.getStringById(R.string.app) == "omp") {
            return
        }
        if (!accountService.isLogin) return
        Log2.logDefault(tag, "reportEvent")
        locationService.startLocation {
            loadLocation(action, page, item, it)
        }
    }

    private fun loadLocation(
        eventType: String, category: String, detailCategory: String, location: Location?,
    ) {
        val params = HashMap<String, Any>().apply {
            // A null location sends 0.0 for both coordinates instead of dropping the event.
            this["latitude"] = location?.latitude ?: 0.0
            this["longitude"] = location?.longitude ?: 0.0
            this["eventType"] = eventType
            this["businessCategories"] = category
            this["businessDetailCategories"] = detailCategory
        }

        LoaderRegistry.getInstance().getCommonLoader()?.submitData(params)
            ?.subscribe(SilentCallback())
    }

    /**
     * Checks run in order and stop at the first failure: null data returns silently, while a
     * missing shop, an empty amount or an amount not above zero each show a toast. Example: "abc"
     * parses to null, counts as 0.0 and is refused, while "0.5" passes.
     */
    override fun discardMaterial(printData: MaterialPrintData?) {
        if (printData == null) return

        val currentShop = shopData
        if (currentShop == null) {
            ToastUtils.show("请选择门店")
            return
        }

        val discardAmount = printData.abandonCount
        if (discardAmount.isNullOrEmpty()) {
            ToastUtils.show("请输入废弃量")
            return
        }

        if ((discardAmount.toDoubleOrNull() ?: 0.0) <= 0.0) {
            ToastUtils.show("废弃量需大于0")
            return
        }

        view?.showLoading()
        // Reset before the timer is posted so a timeout left from an earlier discard does not
        // block this one's polling.
        timedOut = false

        // After 5 seconds onRequestTimeout marks this attempt as timed out; the error paths and a
        // final poll status cancel the task first.
        ThreadPools.getInstance().postToMainDelayed(timeoutTask,5 * 1000L)

        val materialLoader = LoaderRegistry.getInstance().getMaterialLoader()
        materialLoader?.discardMaterial(
            MaterialDiscardRequest().apply {
                this.discardValue = printData.abandonCount
                this.localId = printData.localId
                this.materialValidRecordId = printData.materialValidRecordId
                this.shopId = currentShop.shopId
            }
        )?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                ThreadPools.getInstance().removeFromMain(timeoutTask)
                // Code 10009 goes to showCodeError with -2 and the server message; any other code
                // shows error -1.
                if (code == 10009) {
                    view?.showCodeError(-2, message)
                } else {
                    view?.showError(-1)
                }
            }

            override fun onFinally() {
                super.onFinally()
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // The poll uses the current shopData id, or an empty string if shopData became
                // null meanwhile.
                val shopCode = shopData?.shopId ?: ""
                confirmValidRecord(shopCode, printData.materialValidRecordId)
            }
        })
    }

    /**
     * Shared by discardMaterial, confirmValidRecord and onRequestTimeout; timeoutTask is kept as
     * one Runnable instance so removeFromMain can cancel the same task that postToMainDelayed
     * posted.
     */
    private var timedOut = false
    private var timeoutTask: Runnable = Runnable {
        onRequestTimeout()
    }

    /**
     * Runs 5 seconds after a discard starts unless cancelled; any later poll call or poll reply
     * then shows error 4 and stops.
     */
    private fun onRequestTimeout() {
        timedOut = true
        view?.showError(-4)
        view?.setLoading(false)
    }

    /**
     * Polls the discard result: status 0 schedules the same call one second later, and any other
     * status cancels the timeout and goes to showError. Example: replies 0, 0, 2 give two retries
     * and then showError(2); if the timeout fires between polls, the next call shows error 4
     * instead.
     */
    fun confirmValidRecord(shopCode: String, recordId: String) {
        if (timedOut) {
            view?.showError(4)
            return
        }

        val materialLoader = LoaderRegistry.getInstance().getMaterialLoader()
        materialLoader?.getDiscardResult(shopCode, recordId)?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                ThreadPools.getInstance().removeFromMain(timeoutTask)
                view?.showError(3)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)

                if (timedOut) {
                    view?.showError(4)
                    return
                }

                val status = jsonObject.getIntValue("code")
                if (status == 0) {
                    ThreadPools.getInstance().postToMainDelayed({
                        confirmValidRecord(shopCode, recordId)
                    }, 1000L)
                } else {
                    ThreadPools.getInstance().removeFromMain(timeoutTask)
                    view?.showError(status)
                }
            }
        })
    }

    override fun openThirdAuth(tabDetailItem: CardDataItem.TabDetailItem) {
        // A blank or null url does nothing; otherwise loading is shown, and ThirdAuthCallback
        // clears it and forwards the returned url.
        if (!tabDetailItem.thirdAuthUrl.isNullOrBlank()) {
            view?.showLoading()
            LoaderRegistry.getInstance().getShopLoader()
                ?.postUrl(tabDetailItem.thirdAuthUrl)
                ?.subscribe(ThirdAuthCallback(tabDetailItem, this))
        }
    }

    /**
     * Looks the card up again by cardId, because the list may have changed while the refresh was
     * in flight; if the card is gone the reply is dropped. An InfoItem is replaced by one item per
     * tab, while other items take the new card in place and only their position is notified.
     */
    private fun updateCardItem(item: MainBaseItem, card: CardDataItem) {
        val match = findCardIndex(item.getCardItem().cardId)
        if (match != null) {
            item.setRefreshed(true)
            if (item is InfoItem) {
                expandTabItems(match, card)
            } else {
                item.setCardItem(card)
                view?.notifyItems(match.index)
            }
        }
    }

    /**
     * Each tab of card becomes its own refreshed InfoItem wrapping a card that holds only that
     * tab; null tabs give no new items, so the old item is just removed.
     */
    fun expandTabItems(location: IndexedValue<IItem>, card: CardDataItem) {
        val tabs = card.tabDataStructureDetails
        val newItems = tabs?.map {
            InfoItem().also { info ->
                info.setCardItem(
                    CardDataItem().apply {
                        this.tabDataStructureDetails = ArrayList()
                        this.tabDataStructureDetails?.add(it)
                    }
                )
                info.setRefreshed(true)
            }
        } ?: emptyList()

        // Inserting after the old item and then removing it puts the new items where it stood.
        // Example: with the old item at 2 and three tabs, the inserts land at 3 to 5 and the
        // removal shifts them to 2 to 4.
        items.addAll(location.index + 1, newItems)
        items.remove(location.value)
        view?.notifyItems()
    }

    /**
     * Builds a JSON object from the cached latitude and longitude when that location is valid,
     * else returns an empty string.
     */
    private fun locationJson(): String? {
        val loc = locationService.getCacheLocation()
        return if (loc.isValid) {
            """
            {
                "latitude": ${loc.latitude},
                "longitude": ${loc.longitude}
            }
            """.trimIndent()
        } else ""
    }

    /**
     * Work cards reload their print records instead of asking the server; other items need a card
     * and a refreshUrl, or nothing happens, and the reply goes to updateCardItem.
     */
    override fun refreshItem(index: Int, item: IItem?) {
        if (item is WorkValidItem) {
            reloadPrintRecords()
            return
        }
        if (item !is MainBaseItem) return

        val card = item.getCardItem() ?: return
        val indexUrl = card.refreshUrl ?: return

        LoaderRegistry.getInstance().getShopLoader()?.postCardParams(
            indexUrl, 0L, 0L, "", card.cardId, locationJson().orEmpty(), "", ""
        )?.subscribe(object : ApiObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                updateCardItem(item, jsonObject.toJavaObject(CardDataItem::class.java))
            }
        })
    }

    /**
     * Returns the first item whose MainBaseItem card has the given cardId, with its position, or
     * null. Items that are not MainBaseItem compare as a null cardId, so a null argument can match
     * them.
     */
    fun findCardIndex(cardId: String?): IndexedValue<IItem>? {
        return items.withIndex().find { indexed ->
            val main = indexed.value as? MainBaseItem
            main?.getCardItem()?.cardId == cardId
        }
    }

    fun reloadPrintRecords() {
        // A null or blank shop id makes no request.
        if (!shopData?.shopId.isNullOrBlank()) {
            loadPrintRecords(shopData?.shopId)
        }
    }

    private fun ignoreLocation(location: Location?) {
        // Do nothing
    }

}
