/*
 * Shows a fixed empty-state layout for items with dataItemType 0 and dataGroupType 6, with nothing
 * bound from the item itself.
 */
package com.elsazo.luckyomp.modules.history.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem

internal class WorkHistoryEmptyDelegate : BaseItemDelegate() {
    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // do nothing
    }

    /**
     * A null item gives null, which never equals 0.
     */
    override fun isForItemType(item: IItem?, position: Int): Boolean = 0 == item?.dataItemType

    override fun getLayoutId(): Int = R.layout.item_work_history_empty

    override fun isForGroupType(item: IItem?, position: Int): Boolean = 6 == item?.dataGroupType
}
