/*
 * Hands every detail to the inherited bindRows for item type 7 and the list layout; no other view
 * of the card is touched here.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Staff card (HomeStaffItem, item type 7, "Card_Home_Staff"): a list with one row per detail.
 */
class HomeListDelegate : BaseHomeCardDelegate(7, R.layout.item_list_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        bindRows(holder, item, details)
    }
}
