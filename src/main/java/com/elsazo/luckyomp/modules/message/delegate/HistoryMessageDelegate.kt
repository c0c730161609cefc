/*
 * Binds a fixed "history messages" entry row in the message list: it claims items whose group type
 * is 7 and item type is 100, fills the shared item_message layout with a fixed title and history
 * icon, hides the content text, and forwards row taps through dispatchItemEvent.
 */
package com.elsazo.luckyomp.modules.message.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem

class HistoryMessageDelegate : BaseItemDelegate() {

    private fun onItemClick(item: IItem?, position: Int, view: View) {
        // Event code 1 tells this row apart from ordinary message rows, which dispatch 0; the
        // clicked view is not passed on.
        dispatchItemEvent(1, item, position, null)
    }

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        holder?.apply {
            findViewById<TextView>(R.id.titleView).text = "历史消息"
            findViewById<TextView>(R.id.contentView).visibility = View.GONE
            findViewById<ImageView>(R.id.iconView).setImageResource(R.drawable.icon_message_history)
            findViewById<View>(R.id.containerLayout).setOnClickListener { view ->
                onItemClick(item, position, view)
            }
        }
    }

    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 7
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 100
    }

    override fun getLayoutId(): Int {
        return R.layout.item_message
    }
}
