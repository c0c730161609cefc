/*
 * Shows only the first detail's title, or an empty text when there is none. A tap anywhere on the
 * card reports event 1 for detail 0.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Announcement strip (HomeAnnouncementItem, item type 25, "Card_Announcement"): the first
 * announcement's title in one line; a tap opens it.
 */
class HomeAnnouncementDelegate : BaseHomeCardDelegate(25, R.layout.item_announcement_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        holder.findViewById<TextView>(R.id.contentView).text = details.firstOrNull()?.title.orDefault()
        // The empty check means a tap on a card without details reports nothing.
        holder.itemView.setOnClickListener { if (details.isNotEmpty()) dispatchItemEvent(1, item, 0, null) }
    }
}
