/*
 * Presenter for the shop list: each getShopList call makes one request, turns the result into shop
 * card rows and pushes them to the attached view. Only a ShopItemsView can attach, and results
 * arriving after detachView are dropped because view is null.
 */
package com.elsazo.luckyomp.modules.shop.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.shop.model.ShopCardItem
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView

/**
 * Loads the current user's shops through the shop loader; the server filters them by the three
 * arguments.
 */
class ShopListPresenter : ShopListView {

    private var view: ShopItemsView? = null

    override fun attachView(view: BaseView?) {
        // Any other view type is ignored, which leaves view null so results go nowhere.
        if (view is ShopItemsView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

    override fun getShopList(keyWord: String?, regionCode: String?, level: String?) {
        // Null arguments become empty strings before the request.
        LoaderRegistry.getInstance().getContrastiveLoader().getShopList(keyWord.orEmpty(), regionCode.orEmpty(), level.orEmpty())
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    // A failure still calls showShopItems with an empty list, so the screen
                    // empties instead of keeping stale rows.
                    view?.showShopItems(emptyList())
                }

                override fun onArrayData(data: JSONArray) {
                    super.onArrayData(data)
                    // A null conversion result is treated as no shops.
                    val shops = data.toJavaList(ShopData::class.java) ?: emptyList()
                    view?.showShopItems(shops.map { ShopCardItem(it) as IItem })
                }
            })
    }
}
