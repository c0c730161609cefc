/*
 * Fills the sub title and the loading mark itself, then leaves the entry cells to the inherited
 * bindCells for item type 23.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeFlexFourItem

/**
 * Talent incubation entries (HomeFlexFourItem, item type 23, "Card_Talent_Incubation"): the
 * card's sub title from its extra and one cell per entry; the loading mark while it reloads.
 */
class HomeEntryDelegate : BaseHomeCardDelegate(23, R.layout.item_entry_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        // A missing extra or subTitle key still sets the text, through orDefault's fallback, so a
        // reused view is always overwritten.
        holder.findViewById<TextView>(R.id.subTitleView).text = item.extra?.getString("subTitle").orDefault()
        // Only a HomeFlexFourItem whose showLoading is true shows the mark; any other item, or a
        // false or null flag, hides it.
        holder.findViewById<View>(R.id.loadingView).visibility =
            if ((item as? HomeFlexFourItem)?.showLoading == true) View.VISIBLE else View.GONE
        bindCells(holder, item, details)
    }
}
