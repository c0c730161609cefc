/*
 * Renders a delete row in the punch settings list and reports taps on its text as item event 3.
 * The delegate claims items with group type 5 and item type 4 and inflates item_punch_delete. It
 * uses the view holder cached on the BaseViewHolder when that holder is a PunchDeleteViewHolder,
 * and otherwise wraps itemView in a new one.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchDeleteItem

class PunchDeleteDelegate : BaseItemDelegate() {
    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 4
    }

    override fun getLayoutId(): Int {
        return R.layout.item_punch_delete
    }

    override fun onBindView(holder: BaseViewHolder, data: IItem?, position: Int) {
        // The cast throws ClassCastException for any other item class, so it relies on the group
        // type 5 / item type 4 checks matching only PunchDeleteItem.
        data as PunchDeleteItem
        // When no matching holder is cached, a new one is built on every bind, which repeats the
        // findViewById lookup each time.
        val vh = holder.getViewHolder() as? PunchDeleteViewHolder ?: PunchDeleteViewHolder(holder.itemView)
        // The listener is replaced on every bind, so a recycled row always reports the data and
        // position of its latest bind.
        vh.nameView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(view: View) {
                // action 3: delete
                dispatchItemEvent(3, data, position, null)
            }
        })
    }

    class PunchDeleteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.nameView)
    }
}
