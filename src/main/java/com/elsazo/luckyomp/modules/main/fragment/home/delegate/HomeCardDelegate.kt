/*
 * Binds detail 0 to the start half and detail 1 to the end half through one helper that takes each
 * half's view ids. Details after the second are not shown.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Two-period card (HomeCardItem, item type 6, "Card_Home_Card"): the first two details side by
 * side, each with its status, date and time cycle; a tap opens that detail.
 */
class HomeCardDelegate : BaseHomeCardDelegate(6, R.layout.item_card_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        // getOrNull gives null for a missing detail, so a one-detail list hides the end half.
        bindHalf(holder, item, details.getOrNull(0), 0, R.id.cardStartLayout, R.id.startStatusView, R.id.startDateView, R.id.startTimeCycleView)
        bindHalf(holder, item, details.getOrNull(1), 1, R.id.cardEndLayout, R.id.endStatusView, R.id.endDateView, R.id.endTimeCycleView)
    }

    private fun bindHalf(
        holder: BaseViewHolder, item: MainBaseItem, detail: CardDataItem.TabDetailItem?, index: Int,
        layoutId: Int, statusId: Int, dateId: Int, cycleId: Int
    ) {
        val layout = holder.findViewById<View>(layoutId)
        // INVISIBLE rather than GONE keeps the hidden half's space, so the other half stays where
        // it is.
        layout.visibility = if (detail == null) View.INVISIBLE else View.VISIBLE
        // Visibility is set before the null return, so a recycled holder never shows a half left
        // over from the previous card.
        detail ?: return
        holder.findViewById<TextView>(statusId).text = detail.title.orDefault()
        holder.findViewById<TextView>(dateId).text = detail.content.orDefault()
        holder.findViewById<TextView>(cycleId).text = detail.subContent.orDefault()
        // Reports the fixed index passed in, 0 or 1, which is the detail's place in the list.
        layout.setOnClickListener { dispatchItemEvent(1, item, index, null) }
    }
}
