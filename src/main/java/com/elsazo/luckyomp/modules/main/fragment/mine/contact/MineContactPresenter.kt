/*
 * Drives the "mine" tab from three server calls: the logged-in user's info, the list of employee
 * identities and the list of setting cards. Each result is turned into list items and pushed to
 * the attached MineCardView. The view is stored only while attached and is always reached through
 * a nullable reference, so view updates are skipped once detachView has run. Switching identity
 * replaces the stored user info with the server's reply and announces a login success before
 * telling the view. A single status card is refreshed by posting to its own refresh URL, and the
 * returned card is handed back to the view with its list position.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.common.model.UserInfo
import com.elsazo.luckyomp.modules.identity.model.IdentityItem
import com.elsazo.luckyomp.modules.main.fragment.mine.model.MineSettingItem
import com.elsazo.luckyomp.modules.main.fragment.mine.model.MineSettingStatusDesItem
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

class MineContactPresenter : MineContactView {
    /**
     * Shared account state: it gates reloadMineTab on login, and it supplies the current
     * functionalTypeId used both to skip redundant switches and to mark the selected identity.
     */
    private val accountService = ServiceManager.getService(AccountService::class.java)
    private var view: MineCardView? = null

    override fun attachView(view: BaseView?) {
        // A view that is not a MineCardView is ignored, and any previously attached view stays in
        // place.
        if (view is MineCardView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    private fun loadIdentities() {
        LoaderRegistry.getInstance().getUserLoader().getEmployeeIdentity()
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    // Each array element is mapped to UserInfo.IdentityData before the list is
                    // converted into selectable rows.
                    val identities = jsonArray.toJavaList(UserInfo.IdentityData::class.java)
                    showIdentities(identities)
                }
            })
    }

    private fun loadCards() {
        // With no mine loader available, the card list is not requested and the view keeps its
        // current bottom items.
        val api = LoaderRegistry.getInstance().getMineLoader() ?: return
        api.getMineTab()?.subscribe(object : ApiObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                showCards(jsonArray)
                super.onArrayData(jsonArray)
            }
        })
    }

    override fun reloadMineTab() {
        // When logged out, nothing is requested and the view keeps whatever it last showed.
        if (accountService.isLogin) {
            loadUserInfo()
            // The three requests are issued together and their completion order is not fixed. For
            // example, identity selection is computed against whatever userInfo holds when the
            // identity list arrives, which may be before refreshUserInfo has returned.
            loadIdentities()
            loadCards()
        }
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun switchIdentity(identityId: String) {
        val currentTypeId = accountService.userInfo.functionalTypeId
        // Nothing to switch when the identity is already the current one
        if (identityId == currentTypeId) {
            return
        }

        // The loading indicator shown here is hidden again in onFinally.
        view?.showLoading(true)
        LoaderRegistry.getInstance().getUserLoader().switchEmployeeIdentity(identityId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    ToastUtils.show(message)
                }

                override fun onFinally() {
                    super.onFinally()
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The user info is replaced before the login-success notice and the view
                    // callback, so listeners already see the new functionalTypeId.
                    accountService.updateUserInfo(jsonObject.toJavaObject(UserInfo::class.java))
                    accountService.notifyLoginSuccess()
                    view?.onIdentitySwitched()
                }
            })
    }

    override fun refreshStatusCard(position: Int, item: IItem?) {
        if (item is MineSettingStatusDesItem) {
            // Both a refresh URL and a card id are required, because they are the only item values
            // sent in the request.
            if (item.refreshUrl.isNullOrEmpty() || item.cardId.isNullOrEmpty()) {
                return
            }

            LoaderRegistry.getInstance().getShopLoader()?.let {
                // Only refreshUrl and cardId come from the item; every other argument is fixed.
                it.postCardParams(item.refreshUrl, 0L, 0L, "", item.cardId, "", "", "")
                    ?.subscribe(object : ApiObserver() {
                        override fun onObjectData(res: JSONObject) {
                            super.onObjectData(res)
                            val cardData = res.toJavaObject(CardDataItem::class.java)
                            // The position recorded at bind time is passed back so the view can
                            // replace that single row.
                            view?.updateCard(cardData, position)
                        }
                    })
            }
        }
    }

    private fun loadUserInfo() {
        accountService.refreshUserInfo { userInfo ->
            onUserInfoRefreshed(userInfo)
        }
    }

    private fun onUserInfoRefreshed(userInfo: UserInfo?) {
        view?.onRefreshFinished()
    }

    private fun showCards(res: JSONArray) {
        val itemList = ArrayList<IItem>()
        res.forEach { obj ->
            if (obj is JSONObject) {
                // Rows are built by cardType. For example, an array of Card_Setting, an unknown
                // type and Card_Setting_Status_Des yields two items, in that order. Non-object
                // entries and unknown types are dropped.
                val type = obj.getString("cardType")
                when (type) {
                    "Card_Setting" -> {
                        val item = MineSettingItem.fromCardItem(obj.toJavaObject(CardDataItem::class.java))
                        itemList.add(item)
                    }

                    "Card_Setting_Status_Des" -> {
                        val item = MineSettingStatusDesItem.fromCardItem(obj.toJavaObject(CardDataItem::class.java))
                        itemList.add(item)
                    }
                }
            }
        }
        // An empty list is still sent, so a reply with no recognised cards clears the bottom
        // section.
        view?.showBottomItems(itemList)
    }

    private fun showIdentities(identities: List<UserInfo.IdentityData>) {
        val itemList = ArrayList<IItem>()
        identities.map { identity ->
            IdentityItem().apply {
                name = identity.functionalTypeName
                id = identity.functionalTypeId
                // An identity is marked selected when its id equals the current user's
                // functionalTypeId.
                selected = identity.functionalTypeId == accountService.userInfo.functionalTypeId
            }
        }.also { itemList.addAll(it) }
        view?.showTopItems(itemList)
    }
}
