/*
 * Binds one identity row. It marks the row selected and colours its name red when the item is
 * selected, and dark otherwise. A tap on the row dispatches event 1 with the item and its
 * position.
 */
package com.elsazo.luckyomp.modules.identity.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.identity.model.IdentityItem

class IdentityItemDelegate : BaseItemDelegate() {

    override fun getLayoutId() = R.layout.item_identity

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // A null holder, or an item that is not an `IdentityItem`, leaves the row untouched.
        if (item is IdentityItem && holder != null) {
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            val nameView = holder.findViewById<TextView>(R.id.nameView)
            //已选择
            if (item.selected) {
                layoutView.isSelected = true
                nameView.setTextColor(Color.parseColor("#FC3F41"))
            }else {
                layoutView.isSelected = false
                nameView.setTextColor(Color.parseColor("#191C27"))
            }
            nameView.text = item.name.orDefault()

            // The listener is replaced on every bind, so it always carries this bind's item and
            // position.
            layoutView.setOnClickListener {
                dispatchItemEvent(1, item, position, null)
            }
        }
    }
}
