/*
 * Binds one work content row of the report, for items with dataItemType 3 and dataGroupType 6. The
 * item's date, type and content go into timeView, typeView and contentView. Rows with no date set
 * bind an empty time, which leaves only a day's first row showing it.
 */
package com.elsazo.luckyomp.modules.history.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.history.model.WorkHistoryContentItem

internal class WorkHistoryContentDelegate : BaseItemDelegate() {
    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // Items of any other class are skipped, leaving the recycled views with their previous
        // text.
        if (item is WorkHistoryContentItem) {
            (holder.findViewById(R.id.timeView) as TextView).text = ConvertUtils.nullToEmpty(item.date)
            (holder.findViewById(R.id.typeView) as TextView).text = ConvertUtils.nullToEmpty(item.type)
            (holder.findViewById(R.id.contentView) as TextView).text = ConvertUtils.nullToEmpty(item.content)
        }
    }

    /**
     * A null item compares as null against 3 and is rejected.
     */
    override fun isForItemType(item: IItem?, position: Int): Boolean = 3 == item?.dataItemType

    override fun getLayoutId(): Int = R.layout.item_work_history_content

    override fun isForGroupType(item: IItem?, position: Int): Boolean = 6 == item?.dataGroupType
}
