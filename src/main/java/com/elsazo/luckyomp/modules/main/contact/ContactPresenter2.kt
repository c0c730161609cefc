/*
 * Implements ContactView, keeps a ContactPresenter as its view, and decides the bottom tabs and
 * popups using the shop loader. buildTabs rebuilds the tab list from the account's user info and a
 * feature flag, then pushes it to the view. refreshTabsIfNeeded compares the current list with
 * those flags and rebuilds only on a mismatch. Each load method subscribes an ApiObserver and
 * calls the view only while one is attached, so responses arriving after detachView do nothing.
 */
package com.elsazo.luckyomp.modules.main.contact

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.FeatureFlags
import com.elsazo.luckyomp.modules.main.model.SortPopupList
import com.elsazo.luckyomp.modules.widget.tab.TabModel
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.service.ServiceManager

class ContactPresenter2 : ContactView {
    /**
     * Null until attachView receives a ContactPresenter and again after detachView, which is why
     * every view call uses a safe call.
     */
    private var view: ContactPresenter? = null
    /**
     * Mutated in place by buildTabs and read by refreshTabsIfNeeded; this same list instance is
     * what showTabs receives.
     */
    private val tabs = mutableListOf<TabModel>()
    private val accountService = ServiceManager.getService(AccountService::class.java)

    class ContactSubscriber: ApiObserver() {

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
        }
    }

    override fun postActionUrl(url: String) {
        // The result never reaches the view, because ContactSubscriber only forwards to the
        // default ApiObserver handling.
        LoaderRegistry.getInstance().getShopLoader().postUrlWithQuery(url).subscribe(ContactSubscriber())
    }

    override fun showLoading() {
    }

    override fun attachView(baseView: BaseView) {
        // Any other BaseView is ignored, leaving the previously attached view in place.
        if( baseView is ContactPresenter) view = baseView
    }

    override fun refreshTabsIfNeeded() {
        // 营业看板
        val openShopBiData = accountService.userInfo?.isOpenShopBiData ?: false
        val target = tabs.firstOrNull { it.tabTag == "tab_data" }
        // Rebuilds only when the flag and the list disagree, for example when the flag is true but
        // there is no tab_data tab, or the flag is false but one is present.
        if((openShopBiData && target == null) || (!openShopBiData && target != null)) {
            buildTabs()
        }
        // 赏味期
        val openFlavorPeriod = accountService.userInfo?.isOpenPosMaterial == true && FeatureFlags.isMaterialEnabled()
        val targetFlavor = tabs.firstOrNull { it.tabTag == "tab_material" }
        // This check is independent of the first, so if both tabs are stale buildTabs runs twice,
        // and the second run produces the same list.
        if((openFlavorPeriod && targetFlavor == null) || (!openFlavorPeriod && targetFlavor != null)) {
            buildTabs()
        }
    }

    override fun loadTrainStorePopup() {
        LoaderRegistry.getInstance().getShopLoader().getPendingTrainStorePopup().subscribe(object : ApiObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                val needShow = jsonObject.getBooleanValue("needShow")
                // fastjson's getBooleanValue reads a missing needShow as false, so no popup is
                // shown.
                if (!needShow) return
                val shopCode = jsonObject.getString("shopCode")
                // A missing or blank shopCode suppresses the popup even when needShow is true,
                // while a missing name or time becomes an empty string.
                if (!shopCode.isNullOrBlank()) {
                    view?.showTrainStorePopup(
                        shopCode,
                        jsonObject.getString("shopName") ?: "",
                        jsonObject.getString("effectiveTime") ?: ""
                    )
                }
            }
        })
    }

    override fun loadShopPopups() {
        LoaderRegistry.getInstance().getShopLoader().getShopPopup().subscribe(object : ApiObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val needShow = jsonObject.getBooleanValue("needShow")
                if (!needShow) return
                // The whole response object is parsed as a SortPopupList and only its popups list
                // is shown, so a null list shows nothing.
                val popups = jsonObject.toJavaObject(SortPopupList::class.java).popups
                popups?.let { view?.showSortPopup(it) }
            }
        })
    }

    override fun loadScenePopup(sceneType: Int) {
        LoaderRegistry.getInstance().getShopLoader().getScenePopup(sceneType).subscribe(object : ApiObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                val advocacyBoardId = jsonObject.getString("advocacyBoardId")
                val imgUrl = jsonObject.getString("imageUrl")
                val linkUrl = jsonObject.getString("linkUrl")
                // Only the image URL gates display, so advocacyBoardId and linkUrl may be passed
                // on as null.
                if (!TextUtils.isEmpty(imgUrl)) {
                    view?.showScenePopup(advocacyBoardId, imgUrl, linkUrl)
                }
            }
        })
    }

    override fun buildTabs() {
        tabs.clear()
        tabs.add(TabModel("tab_home", 0, "首页", R.drawable.icon_tab_home))
        // 营业看板
        if(accountService.userInfo.isOpenShopBiData) tabs.add(TabModel("tab_data", 1, "数据", R.drawable.icon_tab_data))
        tabs.add(TabModel("tab_todo", 2, "待办", R.drawable.icon_tab_todo))
        // 赏味期
        if(accountService.userInfo.isOpenPosMaterial && FeatureFlags.isMaterialEnabled()) tabs.add(TabModel("tab_material", 3, "赏味期", R.drawable.icon_tab_material))
        tabs.add(TabModel("tab_work", 4, "工作台", R.drawable.icon_tab_work))
        view?.showTabs(tabs)
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }
}
