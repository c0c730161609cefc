/*
 * Binds the cells through the inherited bindCells and sets the arrow's tap itself; item type 12
 * and the layout go to BaseHomeCardDelegate's constructor.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Data board (HomeDataItem, item type 12, "Card_Data_Board"): the board's figures as cells; the
 * arrow opens the card's first detail.
 */
class HomeDataCardDelegate : BaseHomeCardDelegate(12, R.layout.item_data_card_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        bindCells(holder, item, details)
        holder.findViewById<android.view.View>(R.id.arrowView).setOnClickListener {
            // With no details the tap does nothing; otherwise it sends event 1 for position 0, the
            // first detail.
            if (details.isNotEmpty()) dispatchItemEvent(1, item, 0, null)
        }
    }
}
