/*
 * Binds the report's bottom row, shown for items with dataItemType 5 and dataGroupType 6. It puts
 * the item's culture text into sloganView and, in titleView, a data-source label built from the
 * app_name string resource.
 */
package com.elsazo.luckyomp.modules.history.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.history.model.WorkHistoryBottomItem

internal class WorkHistoryBottomDelegate : BaseItemDelegate() {
    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // A row matched by type numbers that is not a WorkHistoryBottomItem is left unbound.
        if (item is WorkHistoryBottomItem) {
            (holder.findViewById(R.id.sloganView) as TextView).text = ConvertUtils.nullToEmpty(item.culture)
            (holder.findViewById(R.id.titleView) as TextView).text = "数据来源：${ConvertUtils.getStringById(R.string.app_name)}"
        }
    }

    /**
     * A null item yields null here, which never equals 5, so it is rejected.
     */
    override fun isForItemType(item: IItem?, position: Int): Boolean = 5 == item?.dataItemType

    override fun getLayoutId(): Int = R.layout.item_work_history_bottom

    override fun isForGroupType(item: IItem?, position: Int): Boolean = 6 == item?.dataGroupType
}
