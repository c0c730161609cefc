/*
 * Drives the home screen. When the user is logged in, it fetches the card configuration from the
 * shop API, turns each card entry into a list-item model by its type string, and pushes the list
 * to the attached view. It also handles refreshing a single card, loading the employee invite
 * message, resolving tab-detail auth URLs, paged staff-work search, reporting events with the
 * current location, and a per-user daily work-plan preference flag. All results reach the screen
 * through the nullable view set by attachView, so a response that arrives after detachView is
 * dropped. The card list is held in one shared field that renderCards and showEmptyCard both clear
 * and refill before handing it to the view.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.formatTimestamp
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.FeatureFlags
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem
import com.elsazo.luckyomp.modules.main.common.MainEmptyAdapter
import com.elsazo.luckyomp.modules.main.common.MainEmptyItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeAchievementItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeAnnouncementItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeAreaItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeAuditOverviewItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeBICoreDataItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeBIDataItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeCardItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeCoverRateItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeDataItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeFlexFourItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeFlexItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeFlexNewItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeInfoItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeLimitItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeLineItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeOneItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomePointItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeRefreshItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeRevenueItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeRiskItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeSaleItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeSelfInspectionItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeStaffItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeStoreSetupItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeTwoItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.EmployeeInviteMessage
import com.elsazo.luckyomp.modules.main.fragment.home.person.PersonWorkItem
import com.elsazo.luckyomp.modules.main.fragment.home.person.PersonWorkResponse
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkBannerItem
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.luckyomp.network.loader.MessageLoader
import com.elsazo.luckyomp.network.loader.ShopApi
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.PreferenceHelper
import com.elsazo.service.ServiceManager

/**
 * Implements HomePresenterApi. The screen must call attachView before any load if it wants the
 * results delivered.
 */
class HomePresenter : HomePresenterApi {

    private val tag: String = "HomePresenter"

    /**
     * Every callback reads this with a safe call, so nothing is shown while no view is attached.
     */
    private var view: HomeView? = null

    // 首页卡片列表
    private var cardItems: MutableList<MainBaseItem> = ArrayList()

    /**
     * Both services are resolved once, when the presenter is constructed, and reused by every
     * call.
     */
    private val accountService: AccountService = ServiceManager.getService(AccountService::class.java)
    private val locationService: LocationService = ServiceManager.getService(LocationService::class.java)

    /**
     * An argument that is not a HomeView is ignored, and any view attached earlier stays attached.
     */
    override fun attachView(baseView: BaseView?) {
        if (baseView is HomeView) {
            this.view = baseView
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    /**
     * On refresh the list is first replaced by a single empty placeholder, so old cards vanish
     * while loading. When logged out, nothing is fetched; without refresh the list then stays as
     * it was. On a request error, the placeholder is rebuilt from the error code.
     */
    override fun loadHomeData(refresh: Boolean) {
        if (refresh) {
            showEmptyCard()
        }
        if (accountService.isLogin()) {
            refreshUserInfo()
            val fApi: ShopApi? = LoaderRegistry.getInstance().getShopLoader()
            fApi?.getIndexTab()?.subscribe(object : ApiObserver() {
                override fun showError(errorCode: Int, errorMsg: String?) {
                    super.showError(errorCode, errorMsg)
                    showEmptyCard(errorCode)
                }

                override fun onArrayData(data: JSONArray) {
                    // The cards are built and sent to the view before the base observer handles
                    // the array.
                    renderCards(data)
                    super.onArrayData(data)
                }
            })
        }
    }

    /**
     * Only runs when logged in. The response object is mapped to EmployeeInviteMessage and passed
     * to the view. Errors go only to the base observer's handling.
     */
    override fun loadInviteMessage() {
        if (accountService.isLogin()) {
            val hApi: MessageLoader? = LoaderRegistry.getInstance().getMessageLoader()
            hApi?.getInviteMessage()?.subscribe(object : ApiObserver() {
                override fun showError(errorCode: Int, errorMsg: String?) {
                    super.showError(errorCode, errorMsg)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    val message = data.toJavaObject(EmployeeInviteMessage::class.java)
                    view?.onEmployeeInviteLoaded(message)
                }
            })
        }
    }

    /**
     * Clears the shared list, then maps each entry by cardType, keeping the server's order.
     * Unknown types are skipped and duplicate entries give duplicate items. For example,
     * [Card_Home_Card, Card_Calendar_Show, an unknown type] yields one HomeCardItem and
     * showCalendar(true).
     */
    private fun renderCards(jsonArray: JSONArray) {
        cardItems.clear()
        var showCal = false
        val cardDataItems: MutableList<CardDataItem> = jsonArray.toJavaList(CardDataItem::class.java)
        cardDataItems.forEach {
            when(it.cardType) {
                "Card_Achievement_Overview" -> cardItems.add(HomeAchievementItem(it))
                // 主页卡片
                "Card_Home_Card" -> cardItems.add(HomeCardItem(it))
                "Card_Home_Info" -> cardItems.add(HomeInfoItem(it))
                "Card_Home_Line" -> cardItems.add(HomeLineItem(it))
                "Card_Home_Plan", "A3_1" -> cardItems.add(HomeFlexItem(it))
                "Card_Turnover_Overview" -> {
                    val item = HomeRevenueItem(it)
                    // Same item class as Card_Overview_Average_Turnover below. The two differ only
                    // in unit, 10000 here and 1 there.
                    item.unit = 10000
                    cardItems.add(item)
                }
                "Card_Home_BI_Core_Data_Card" -> cardItems.add(HomeBICoreDataItem(it))
                "Card_Risk_Warning" -> cardItems.add(HomeRiskItem(it)) // 风险预警卡片
                "Card_Overview_Average_Turnover" -> {
                    val item = HomeRevenueItem(it)
                    item.unit = 1
                    cardItems.add(item)
                }
                "Card_SelfInspection_Shop" -> {
                    val item = HomeSelfInspectionItem(it)
                    // Setting useCardTime to false makes refreshCard use the start and end passed
                    // by the caller, not this item's own times.
                    item.isStore = true
                    item.useCardTime = false
                    cardItems.add(item) // 门店自检卡片
                }
                "Card_Franchisee_Point" -> cardItems.add(HomePointItem(it))
                "Card_Home_Inspect" -> {
                    val item = HomeAuditOverviewItem(it)
                    // Both the start time and the max time take the same
                    // DateUtils.getDefaultStartTime() value.
                    item.startTime = DateUtils.getDefaultStartTime()
                    item.maxTime = DateUtils.getDefaultStartTime()
                    cardItems.add(item)
                }
                "Card_Talent_Incubation" -> cardItems.add(HomeFlexFourItem(it))

                "A1_1" -> cardItems.add(HomeOneItem(it))
                "A2_1" -> cardItems.add(HomeTwoItem(it))
                "Card_Sop" -> cardItems.add(HomeStoreSetupItem(it))
                "Card_Calendar_Show" -> showCal = true
                "Card_Staff_Work" -> {
                    val item = HomeFlexNewItem(it)
                    // Start time is the moment the cards are rendered, and the action is set to
                    // the card type string itself.
                    item.startTime = System.currentTimeMillis()
                    item.action = "Card_Staff_Work"
                    cardItems.add(item)
                }
                "Card_Home_BI_Data_Card" -> cardItems.add(HomeBIDataItem(it))
                "Card_Home_Limit" -> cardItems.add(HomeLimitItem(it))
                "Card_Home_Staff" -> cardItems.add(HomeStaffItem(it))
                "Card_Refresh" -> cardItems.add(HomeRefreshItem(it))
                "Card_Cover_Rate" -> {
                    val item = HomeCoverRateItem(it)
                    // Window runs from DateUtils.getStartTimeOf(now) to now. The two
                    // currentTimeMillis calls may differ by a few milliseconds.
                    item.startTime = DateUtils.getStartTimeOf(System.currentTimeMillis())
                    item.endTime = System.currentTimeMillis()
                    cardItems.add(item)
                }
                "Card_SelfInspection_Employee" -> {
                    val item = HomeSelfInspectionItem(it)
                    item.startTime = DateUtils.getStartTimeOf(System.currentTimeMillis())
                    item.endTime = System.currentTimeMillis()
                    cardItems.add(item)
                }
                "Home_Card_Banners" -> {
                    val item = WorkBannerItem(it)
                    // Reuses the work module's banner item, flagged for use on the home screen.
                    item.home = true
                    cardItems.add(item)
                }
                "Card_Store_Area_Count" -> cardItems.add(HomeAreaItem(it))
                "Card_Data_Board" -> cardItems.add(HomeDataItem(it))
                "Card_Announcement" -> cardItems.add(HomeAnnouncementItem(it))
                "A3B3_1" -> cardItems.add(HomeSaleItem(it))
            }
        }
        // Calendar visibility is set before the data, and is false whenever no Card_Calendar_Show
        // entry came back. The presenter passes its own list object, so the next clear in
        // renderCards or showEmptyCard changes the list the view holds unless the view copies it.
        view?.showCalendar(showCal)
        view?.setData(cardItems)
    }

    /**
     * Acts only on MainBaseItem. For a MainDateBaseItem with useCardTime set, the item's own times
     * replace the arguments. For example, startTime 100 and endTime 200 with start 5 and end 9
     * posts 100 and 200. Nothing is sent if cardItem is null or refreshUrl is blank. The reply is
     * mapped to a CardDataItem and returned with the caller's position, which is not checked here.
     */
    override fun refreshCard(
        position: Int, item: IItem?, start: Long?, end: Long?, keyword: String?, area: String?, shop: String?
    ) {
        if (item is MainBaseItem) {
            var sTime = start
            var eTime = end
            if (item is MainDateBaseItem) {
                if (item.useCardTime) {
                    sTime = item.startTime
                    eTime = item.endTime
                }
            }
            item.cardItem?.let {
                if (!it.refreshUrl.isNullOrBlank()) {
                    val fApi: ShopApi? = LoaderRegistry.getInstance().getShopLoader()
                    fApi?.postCardParams(
                        it.refreshUrl, sTime, eTime, keyword, it.cardId, "", area, shop
                    )?.subscribe(object : ApiObserver() {
                        override fun onObjectData(data: JSONObject) {
                            super.onObjectData(data)
                            val card = data.toJavaObject(CardDataItem::class.java)
                            view?.updateCardItem(card, position)
                        }
                    })
                }
            }
        }
    }

    /**
     * Once the account service finishes refreshing, the whole view is asked to refresh.
     */
    override fun refreshUserInfo() {
        accountService.refreshUserInfo {
            view?.refreshAll()
        }
    }

    /**
     * Returns at once when the app string resource equals "omp", and also when logged out.
     * Otherwise it starts a location request and reports the event from the callback with whatever
     * location arrives, possibly null.
     */
    override fun onContactAction(action: String, page: String, item: String) {
        if (ConvertUtils.getStringById(R.string.app) == "omp") {
            return
        }
        if (accountService.isLogin()) {
            Log2.debug(tag, "reportEvent")
            locationService.startLocation {
                reportEvent(action, page, item, it)
            }
        }
    }


    /**
     * Fastjson's getIntValue gives 0 for a missing key, so a missing totalCount or currPage
     * reaches the view as 0. A missing list gives an empty result instead of an error. Each
     * response row is wrapped in its own PersonWorkItem.
     */
    private fun handlePersonWork(jsonObject: JSONObject) {
        val jList : MutableList<PersonWorkItem> = ArrayList()
        val total: Int = jsonObject.getIntValue("totalCount")
        val curPage: Int = jsonObject.getIntValue("currPage")
        val list: JSONArray? = jsonObject.getJSONArray("list")
        val data: MutableList<PersonWorkResponse>? = list?.toJavaList(PersonWorkResponse::class.java)
        data?.forEach {
            val item = PersonWorkItem()
            item.data = it
            jList.add(item)
        }
        view?.onSearchResult(jList, total, curPage)
    }



    /**
     * Does nothing when thirdAuthUrl is blank. Otherwise it shows loading, which onFinally hides
     * on both success and error.
     */
    override fun onTabDetailSelected(tabDetailItem: CardDataItem.TabDetailItem) {
        if (!tabDetailItem.thirdAuthUrl.isNullOrBlank()) {
            view?.showLoading(true)
            val fApi: ShopApi? = LoaderRegistry.getInstance().getShopLoader()
            fApi?.postUrl(tabDetailItem.thirdAuthUrl)?.subscribe(object : ApiObserver() {
                override fun showError(errorCode: Int, errorMsg: String?) {
                    super.showError(errorCode, errorMsg)
                }

                override fun onFinally() {
                    super.onFinally()
                    view?.showLoading(false)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    // Writes the returned url into the caller's own tabDetailItem as jump, then
                    // hands that same object back to the view.
                    tabDetailItem.jump = data.getString("url")
                    view?.onTabDetailClicked(tabDetailItem)
                }
            })
        }
    }

    // 分页查询个人工作列表
    override fun searchStaffWork(start: Long?, end: Long?, keyword: String?, area: String?, shop: String?, role: String?, page: Int, limit: Int) {
        // Loading is shown before the request and hidden in onFinally whatever the outcome. The
        // page and limit are passed through unchanged.
        view?.showLoading(true)
        val fApi: ShopApi? = LoaderRegistry.getInstance().getShopLoader()
        fApi?.getWorkOverview(start, end, keyword, area, shop, role, page, limit)?.subscribe(object : ApiObserver() {
            override fun showError(errorCode: Int, errorMsg: String?) {
                super.showError(errorCode, errorMsg)
            }

            override fun onFinally() {
                super.onFinally()
                view?.showLoading(false)
            }

            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                // Paging fields and rows are pulled out of the response by handlePersonWork.
                handlePersonWork(data)
            }
        })
    }

    /**
     * Skipped when the feature flag is enabled or the user is logged out. Otherwise it stores
     * false under today's key for the current user.
     */
    override fun uploadWorkPlan() {
        if (FeatureFlags.isEnabled()) {
            return
        }
        if (!accountService.isLogin()) {
            return
        }
        val key = buildWorkPlanName()
        PreferenceHelper.getInstance().putBoolean(key, false)
    }

    /**
     * Key is "WorkPlan-", the stored user_id, "-", and the current time formatted as yyyy-MM-dd.
     * For user_id "42" that is "WorkPlan-42-" followed by the day, so there is one key per user
     * per day. A missing user_id leaves that segment empty, giving "WorkPlan--" and the day.
     */
    override fun buildWorkPlanName(): String {
        return "WorkPlan-" + PreferenceHelper.getInstance().getString("user_id", "") + "-" +
                System.currentTimeMillis().toString().formatTimestamp("yyyy-MM-dd")
    }



    /**
     * 首页展示空卡片
     * @param error 错误码
     */
    private fun showEmptyCard(error: Int = 0) {
        // The default error 0 is used by the refresh path in loadHomeData. The request-error path
        // passes the real code.
        cardItems.clear()
        val emptyItem: MainEmptyItem = MainEmptyAdapter.createEmptyItem(error)
        cardItems.add(emptyItem)
        view?.setData(cardItems)
    }

    /**
     * Holds reportEvent, which reads no presenter state and never touches the view.
     */
    companion object {
        /**
         * 埋点
         * @param eventType 事件名称
         * @param target 业务分类
         * @param circle 业务细分类
         * @param location 位置
         */
        private fun reportEvent(eventType: String, target: String, circle: String, location: Location?) {
            // A null location is reported as 0.0 latitude and 0.0 longitude. The page and item
            // arguments go out as businessCategories and businessDetailCategories. The response is
            // left to the base observer and not used.
            val map = HashMap<String, Any>()
            map["latitude"] = location?.latitude ?: 0.0
            map["longitude"] = location?.longitude ?: 0.0
            map["eventType"] = eventType
            map["businessCategories"] = target
            map["businessDetailCategories"] = circle
            val commonApi = LoaderRegistry.getInstance().getCommonLoader()
            commonApi?.submitData(map)?.subscribe(object : ApiObserver() {
                override fun showError(errorCode: Int, errorMsg: String?) {
                    super.showError(errorCode, errorMsg)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                }
            })
        }

    }


}
