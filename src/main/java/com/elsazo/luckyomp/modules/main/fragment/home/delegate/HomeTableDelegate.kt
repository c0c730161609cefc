/*
 * Leaves every row to the inherited bindRows for item type 1 and the table layout, binding no view
 * of its own.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Table card (HomeSaleItem, item type 1, "A3B3_1"): one row per detail with its name, value and
 * sub value.
 */
class HomeTableDelegate : BaseHomeCardDelegate(1, R.layout.item_table_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        bindRows(holder, item, details)
    }
}
