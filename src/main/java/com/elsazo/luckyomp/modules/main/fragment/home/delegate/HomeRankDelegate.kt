/*
 * Reads its figures from the card's extra, parsed into HomeAchievementItem.AchievementData, not
 * from the details; the details only decide whether a tap does anything.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.widget.RoundedProgressBar
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeAchievementItem

/**
 * Achievement card (HomeAchievementItem, item type 19, "Card_Achievement_Overview"): completed
 * against target for the card's time cycle, read from the card's extra, with the completion ratio
 * as a bar; a tap opens the first detail.
 */
class HomeRankDelegate : BaseHomeCardDelegate(19, R.layout.item_rank_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        // A parse failure is caught and handled like a missing extra, so every view below falls
        // back to its default.
        val data = try {
            item.extra?.toJavaObject(HomeAchievementItem.AchievementData::class.java)
        } catch (e: Exception) {
            null
        }
        holder.findViewById<TextView>(R.id.timeView).text = data?.timeCycle.orDefault()
        holder.findViewById<TextView>(R.id.contentView).text = data?.completed.orDefault("--")
        // The prefix stays; a missing target shows "目标 --".
        holder.findViewById<TextView>(R.id.targetView).text = "目标 ${data?.target.orDefault("--")}"
        holder.findViewById<TextView>(R.id.ratioView).text = "${data?.rationOfCompletion.orDefault("0")}%"
        // Text and bar share rationOfCompletion: "40" gives "40%" and 40.0, a non-number keeps its
        // text but sets the bar to 0.0.
        holder.findViewById<RoundedProgressBar>(R.id.progressBar)
            .setProgress(data?.rationOfCompletion?.toDoubleOrNull() ?: 0.0)
        // The whole card is the tap target; with no details nothing is sent, otherwise event 1 for
        // position 0.
        holder.itemView.setOnClickListener { if (details.isNotEmpty()) dispatchItemEvent(1, item, 0, null) }
    }
}
