/*
 * Binds the date bar first and the value cells after it, both through inherited helpers, for item
 * type 22 and its layout.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem

/**
 * Inspection overview (HomeAuditOverviewItem, item type 22, "Card_Home_Inspect"): value cells
 * under the card's own date range, which the user can change.
 */
class HomeDateCardDelegate : BaseHomeCardDelegate(22, R.layout.item_date_card_home) {
    /**
     * An item that is not a MainDateBaseItem gets no date bar binding, but its cells are still
     * bound from the details.
     */
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        (item as? MainDateBaseItem)?.let { bindDateBar(holder, it) }
        bindCells(holder, item, details)
    }
}
