/*
 * Binds no view of its own: every detail goes to the inherited bindCells for item type 11 and the
 * grid layout.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Grid card (HomeFlexItem, item type 11, "Card_Home_Plan" / "A3_1"): the details as value cells,
 * three to a row.
 */
class HomeGridDelegate : BaseHomeCardDelegate(11, R.layout.item_grid_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        // The list is passed whole, so an empty list is left to bindCells.
        bindCells(holder, item, details)
    }
}
