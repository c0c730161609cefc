/*
 * Lets the user list their employee identities and switch to one, pushing the results into a
 * shared item list and an attached loading view. `loadIdentities` fetches identity data, and
 * `updateIdentityItems` turns it into rows in `items`. `switchIdentity` posts the chosen id,
 * stores the returned user info in the account service and tells the view. `attachView` must run
 * before either call; until then `view` is null, and every loading, empty and page callback is
 * silently skipped.
 */
package com.elsazo.luckyomp.modules.identity.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.model.UserInfo
import com.elsazo.luckyomp.modules.identity.model.IdentityItem
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

/**
 * `items` is changed in place, never replaced, so whatever else holds this same list reference
 * sees the new rows.
 */
class IdentityContactPresenter(
        var items: MutableList<IItem>
) : IdentityView {

    private var view: IdentityLoadingView? = null
    private val accountService = ServiceManager.getService(AccountService::class.java)

    override fun attachView(view: BaseView?) {
        // A view that is not an `IdentityLoadingView` is ignored, and any earlier attached view
        // stays in place.
        if (view is IdentityLoadingView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun loadIdentities() {
        view?.showLoading()
        // Loading is switched on here and switched off in `onFinally`; on error the empty state is
        // also shown.
        LoaderRegistry.getInstance().userLoader.getEmployeeIdentity()
                .subscribe(object : ApiObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        view?.showEmpty()
                        ToastUtils.show(msg)
                    }

                    override fun onFinally() {
                        super.onFinally()
                        view?.showLoading(false)
                    }

                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        val list = jsonArray.toJavaList(UserInfo.IdentityData::class.java)
                        updateIdentityItems(list)
                    }
                })
    }

    override fun switchIdentity(identityId: String) {
        view?.showLoading()
        LoaderRegistry.getInstance().userLoader.switchEmployeeIdentity(identityId)
                .subscribe(object : ApiObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        ToastUtils.show(msg)
                    }

                    override fun onFinally() {
                        super.onFinally()
                        view?.showLoading(false)
                    }

                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        // The new user info is stored before login success is announced and before
                        // the view is told, in that order.
                        accountService.updateUserInfo(jsonObject.toJavaObject(UserInfo::class.java))
                        accountService.notifyLoginSuccess()
                        view?.onIdentitySwitched()
                    }
                })
    }

    /**
     * An empty list shows the empty state and still clears `items`. Three entries give three
     * `IdentityItem`s, each taking its name from `functionalTypeName` and its id from
     * `functionalTypeId`. Nothing here sets `selected`.
     */
    fun updateIdentityItems(list: List<UserInfo.IdentityData>) {
        if(list.isEmpty()) {
            view?.showEmpty()
        } else {
            view?.showEmpty(false)
        }
        items.clear()
        items.addAll(list.map {
            IdentityItem().also { item ->
                item.name = it.functionalTypeName
                item.id = it.functionalTypeId
            }
        })
        view?.showPage(-1)
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }
}
