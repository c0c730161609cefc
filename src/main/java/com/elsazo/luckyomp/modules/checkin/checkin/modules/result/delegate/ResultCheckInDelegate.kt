/*
 * Binds a check-in result row in a list adapter. The delegate claims items whose group type is 5
 * and item type is 8, and inflates the result layout. It copies a ResultItem's icon and three
 * texts into that layout. A tap on the confirm view becomes an item event sent through the base
 * delegate's dispatch.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.result.delegate

import android.widget.ImageView
import android.widget.TextView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.result.model.ResultItem

class ResultCheckInDelegate : BaseItemDelegate() {
    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        // Both type checks must match the values ResultItem returns, or this delegate will not
        // claim those rows.
        return item?.dataGroupType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_result
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 8
    }

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        holder ?: return
        val checkIconView = holder.findViewById(R.id.checkIconView) as ImageView
        val timeView = holder.findViewById(R.id.timeView) as TextView
        val tipView = holder.findViewById(R.id.tipView) as TextView
        val confirmView = holder.findViewById(R.id.confirmView) as TextView
        when (item) {
            is ResultItem -> {
                checkIconView.setImageResource(item.icon)
                timeView.text = item.content
                tipView.text = item.tip
                confirmView.text = item.confirm

                // The listener captures this bound item, so each rebind replaces it with the row's
                // current item.
                confirmView.setOnClickListener {
                    onConfirmClick(item, holder)
                }
            }
        }
    }

    private fun onConfirmClick(item: IItem, holder: BaseViewHolder) {
        // Uses adapterPosition at click time rather than the position passed to onBindView, so the
        // event carries the row's current index even if rows above it have moved.
        dispatchItemEvent(-1, item, holder.adapterPosition, null)
    }

}
