/*
 * Gives both listener interfaces default bodies, so any implementation answers contact actions
 * through its own reportEvent and detail selections through openThirdAuth.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.contact

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.contact.ContactActionListener
import com.elsazo.luckyomp.modules.main.contact.TabDetailSelectListener
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.mxbase.mvp.BasePresenter

/**
 * The to-do tab's presenter: cards, to-do count, the shop's material records with print and
 * discard, card refresh, event reports and third-party-auth entries. The tab base reaches the
 * last two as ContactActionListener and TabDetailSelectListener.
 */
interface TodoPresenterContract : BasePresenter, ContactActionListener, TabDetailSelectListener {
    fun getShopData(): ShopData?

    fun setShopData(shopData: ShopData?)

    fun loadTodoCount()

    fun loadData(reset: Boolean)

    fun printMaterial(printData: MaterialPrintData?)

    fun discardMaterial(printData: MaterialPrintData?)

    fun reportEvent(action: String, page: String, item: String)

    fun openThirdAuth(tabDetailItem: CardDataItem.TabDetailItem)

    fun refreshItem(index: Int, item: IItem?)

    override fun onContactAction(actionType: String, telephone: String, phoneSrc: String) =
        reportEvent(actionType, telephone, phoneSrc)

    override fun onTabDetailSelected(tabDetailItem: CardDataItem.TabDetailItem) = openThirdAuth(tabDetailItem)
}
