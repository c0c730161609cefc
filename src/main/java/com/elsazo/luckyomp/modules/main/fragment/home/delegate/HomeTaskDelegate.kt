/*
 * Sets the time line from the HomeSelfInspectionItem's own fields, then hands the task rows to the
 * inherited bindRows for item type 24.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeSelfInspectionItem

/**
 * Self-inspection tasks (HomeSelfInspectionItem, item type 24, "Card_SelfInspection_Shop" /
 * "Card_SelfInspection_Employee"): the day's range for the employee card, the store card without
 * one, and a row per task.
 */
class HomeTaskDelegate : BaseHomeCardDelegate(24, R.layout.item_task_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        val task = item as? HomeSelfInspectionItem
        // The text is always set, empty for a store card or an item of another type, so a reused
        // view never keeps an employee card's range.
        holder.findViewById<TextView>(R.id.timeView).text = if (task == null || task.isStore) "" else task.timeContent
        bindRows(holder, item, details)
    }
}
