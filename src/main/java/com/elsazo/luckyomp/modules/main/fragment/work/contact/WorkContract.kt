/*
 * Extends two listener interfaces and gives them default bodies, so an implementation only writes
 * the four work-tab methods.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.contact

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.contact.ContactActionListener
import com.elsazo.luckyomp.modules.main.contact.TabDetailSelectListener
import com.elsazo.mxbase.mvp.BasePresenter

/**
 * The work tab's presenter: loads the cards, refreshes one card, reports events and opens
 * third-party-auth entries. The tab base reaches the last two as ContactActionListener and
 * TabDetailSelectListener.
 */
interface WorkContract : BasePresenter, ContactActionListener, TabDetailSelectListener {
    fun onItemRefresh(position: Int, item: IItem?)

    fun loadData()

    fun reportEvent(action: String, page: String, item: String)

    fun onThirdAuth(tabDetailItem: CardDataItem.TabDetailItem)

    /**
     * Forwarded field by field: actionType becomes the action, telephone the page and phoneSrc the
     * item, so onContactAction("call", "123", "card") reports reportEvent("call", "123", "card").
     */
    override fun onContactAction(actionType: String, telephone: String, phoneSrc: String) =
        reportEvent(actionType, telephone, phoneSrc)

    override fun onTabDetailSelected(tabDetailItem: CardDataItem.TabDetailItem) = onThirdAuth(tabDetailItem)
}
