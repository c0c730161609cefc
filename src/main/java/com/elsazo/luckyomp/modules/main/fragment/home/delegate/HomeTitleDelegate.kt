/*
 * Shows only the first detail and ignores the rest; the tap target is the whole card, not a cell.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Single-figure card (HomeOneItem, item type 2, "A1_1"): the first detail's value, its name and
 * sub text under the card title; a tap on the card opens that detail.
 */
class HomeTitleDelegate : BaseHomeCardDelegate(2, R.layout.item_title_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        val detail = details.firstOrNull()
        // With no details the value shows "--" and the two texts below get orDefault's fallback.
        holder.findViewById<TextView>(R.id.contentView).text = detail?.content.orDefault("--")
        holder.findViewById<TextView>(R.id.subTitleView).text = detail?.title.orDefault()
        holder.findViewById<TextView>(R.id.subContentView).text = detail?.subContent.orDefault()
        // The listener is set on every bind; with no details it stays but does nothing.
        holder.itemView.setOnClickListener { if (detail != null) dispatchItemEvent(1, item, 0, null) }
    }
}
