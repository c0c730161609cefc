/*
 * Shows the turnover banner: the first detail's amount is divided by the item's unit and shown
 * with two decimals, with its sub content below it, and the remaining details become cells whose
 * taps keep their index in the full detail list.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeRevenueItem

/**
 * Turnover banner (HomeRevenueItem, item type 18, "Card_Turnover_Overview" /
 * "Card_Overview_Average_Turnover"): the first detail's amount divided by the item's unit
 * (10000 shows 万元), with the other details as cells.
 */
class HomeBannerDelegate : BaseHomeCardDelegate(18, R.layout.item_banner_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        // Any item that is not a HomeRevenueItem divides by 1.
        val unit = (item as? HomeRevenueItem)?.unit ?: 1
        val amount = details.firstOrNull()?.content?.toDoubleOrNull()
        // With content 42800 and unit 10000 this shows 4.28; content that is missing or is not a
        // number shows --.
        holder.findViewById<TextView>(R.id.contentView).text =
            if (amount == null) "--" else String.format("%.2f", amount / unit)
        holder.findViewById<TextView>(R.id.unitView).text = if (unit == 10000) "万元" else "元"
        holder.findViewById<TextView>(R.id.subContentView).text = details.firstOrNull()?.subContent.orDefault()
        // Start index 1, so a tap on the first cell reports detail 1, the detail that cell shows.
        bindCells(holder, item, details.drop(1), 1)
    }
}
