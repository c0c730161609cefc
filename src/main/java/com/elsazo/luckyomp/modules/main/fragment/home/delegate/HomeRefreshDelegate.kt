/*
 * Binds a text-only card that shows the content of the first tab entry, and dispatches event 2 on
 * each bind until the item reports it has been refreshed.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

class HomeRefreshDelegate : BaseItemDelegate() {

    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_refresh_home
    }

    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 10
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        val contentView: TextView = holder.findViewById(R.id.contentView)
        (item as? MainBaseItem)?.let {
            // Cleared first so a recycled holder does not keep old text when the list is null or
            // empty.
            contentView.text = ""
            // Only index 0 is used; later entries are iterated but ignored.
            it.cardItem?.tabDataStructureDetails?.forEachIndexed { index, obj ->
                if (index == 0) {
                    contentView.text = obj.content
                }
            }

            if (!it.isRefreshed()) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

}
