/*
 * Binds the report's summary row, for items with dataItemType 4 and dataGroupType 6. The inspect,
 * activity and review counts are each shown with the suffix 个 in their own TextView.
 */
package com.elsazo.luckyomp.modules.history.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.history.model.WorkHistorySumItem

internal class WorkHistorySummaryDelegate : BaseItemDelegate() {
    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        if (item is WorkHistorySumItem) {
            (holder.findViewById(R.id.inspectCountView) as TextView).text = "${item.inspectCount}个"
            (holder.findViewById(R.id.activityCountView) as TextView).text = "${item.activityCount}个"
            (holder.findViewById(R.id.reviewCountView) as TextView).text = "${item.reviewCount}个"
        }
    }

    /**
     * A null item compares as null and is rejected.
     */
    override fun isForItemType(item: IItem?, position: Int): Boolean = 4 == item?.dataItemType

    override fun getLayoutId(): Int = R.layout.item_work_history_summary

    override fun isForGroupType(item: IItem?, position: Int): Boolean = 6 == item?.dataGroupType
}
