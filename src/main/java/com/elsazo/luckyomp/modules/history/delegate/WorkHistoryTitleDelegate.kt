/*
 * Binds the report's title row, for items with dataItemType 1 and dataGroupType 6. The item's date
 * range goes into timeView and the combined name text into nameView.
 */
package com.elsazo.luckyomp.modules.history.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.history.model.WorkHistoryTitleItem

internal class WorkHistoryTitleDelegate : BaseItemDelegate() {
    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // Items of any other class are skipped without touching the views.
        if (item is WorkHistoryTitleItem) {
            (holder.findViewById(R.id.timeView) as TextView).text = ConvertUtils.nullToEmpty(item.date)
            (holder.findViewById(R.id.nameView) as TextView).text = ConvertUtils.nullToEmpty(item.name)
        }
    }

    /**
     * A null item makes this null, so it never matches 1.
     */
    override fun isForItemType(item: IItem?, position: Int): Boolean = 1 == item?.dataItemType

    override fun getLayoutId(): Int = R.layout.item_work_history_title

    override fun isForGroupType(item: IItem?, position: Int): Boolean = 6 == item?.dataGroupType
}
