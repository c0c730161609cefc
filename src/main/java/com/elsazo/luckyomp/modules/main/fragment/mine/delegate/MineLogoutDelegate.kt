/*
 * Renders the logout row for items whose group type is 3 and item type is 5. A tap on the whole
 * row is reported as item event 1, together with the item and its bound position.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.delegate

import android.view.View
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem

class MineLogoutDelegate : BaseItemDelegate() {
    private fun onLogoutClick(item: IItem, position: Int, view: View) {
        dispatchItemEvent(1, item, position, null)
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // The listener is set again on each bind, so the reported item and position are those of
        // the latest bind.
        holder.itemView.setOnClickListener {
            onLogoutClick(item, position, it)
        }
    }

    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 3
    }

    override fun getLayoutId(): Int {
        return R.layout.item_mine_logout
    }

    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 5
    }
}
