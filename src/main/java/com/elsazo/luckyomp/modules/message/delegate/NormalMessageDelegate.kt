/*
 * Binds one ordinary message row (group type 7, item type 1007) into the shared item_message
 * layout. It looks up the row's views first. Only when the item is a MessageNormalItem with
 * non-null data does it fill title, send time and content through TextFormatUtils, set the unread
 * dot and icon, and wire taps to dispatch event code 0.
 */
package com.elsazo.luckyomp.modules.message.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.TextFormatUtils
import com.elsazo.luckyomp.modules.message.model.MessageNormalItem

class NormalMessageDelegate : BaseItemDelegate() {
    private fun onItemClick(item: IItem?, position: Int, view: View) {
        dispatchItemEvent(0, item, position, null)
    }

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        holder?.apply {
            val titleView = findViewById<TextView>(R.id.titleView)
            val timeView = findViewById<TextView>(R.id.timeView)
            val contentView = findViewById<TextView>(R.id.contentView)
            val messageDotView = findViewById<View>(R.id.messageDotView)
            val iconView = findViewById<ImageView>(R.id.iconView)
            val containerLayout = findViewById<View>(R.id.containerLayout)
            // apply is inline, so this return leaves onBindView itself and the row's views are
            // left as they were.
            if (item !is MessageNormalItem) {
                return
            }
            item.data?.apply {
                titleView.text = TextFormatUtils.format(messageTitle)
                timeView.text = TextFormatUtils.format(sendTime)
                contentView.text = TextFormatUtils.format(messageContent)
                // The dot shows only for unread, non-muted items. For example, messageStatus "1"
                // with mute false gives VISIBLE, while status "2" or mute true gives INVISIBLE,
                // which keeps the dot's layout space.
                messageDotView.visibility = if (isRead() || item.mute) View.INVISIBLE else View.VISIBLE
                iconView.setImageResource(R.drawable.icon_message_normal)
                containerLayout.setOnClickListener { view ->
                    onItemClick(item, position, view)
                }
            }
        }
    }

    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 7
    }

    override fun getLayoutId(): Int {
        return R.layout.item_message
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 1007
    }
}
