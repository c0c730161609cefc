package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.widget.RoundedProgressBar
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem

/**
 * Cover rate card (HomeCoverRateItem, item type 16, "Card_Cover_Rate"): the first detail's rate
 * in percent with a bar, the other details as cells, and the card's own date range.
 */
class HomeProgressDelegate : BaseHomeCardDelegate(16, R.layout.item_progress_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        (item as? MainDateBaseItem)?.let { bindDateBar(holder, it) }
        val rate = details.firstOrNull()
        holder.findViewById<TextView>(R.id.contentView).text = "${rate?.content.orDefault("0")}%"
        holder.findViewById<TextView>(R.id.subTitleView).text = rate?.title.orDefault()
        holder.findViewById<RoundedProgressBar>(R.id.progressBar).setProgress(rate?.content?.toDoubleOrNull() ?: 0.0)
        bindCells(holder, item, details.drop(1), 1)
    }
}
