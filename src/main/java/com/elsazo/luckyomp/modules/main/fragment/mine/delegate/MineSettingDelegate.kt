/*
 * Binds a plain setting row for group-3, type-4 items that are SettingItems. It applies per-item
 * margins, bold text, content, extra text, and arrow and divider visibility. A debounced tap is
 * reported as item event 3.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.main.fragment.mine.model.SettingItem

class MineSettingDelegate : BaseItemDelegate() {
    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 3
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // A type-4 item that is not a SettingItem is left unbound, so the row keeps whatever it
        // showed before.
        if (item !is SettingItem) return
        val layoutView = holder.findViewById<ViewGroup>(R.id.layoutView)
        val contentView = holder.findViewById<TextView>(R.id.contentView)
        val promptView = holder.findViewById<TextView>(R.id.extraView)
        val arrowView = holder.findViewById<ImageView>(R.id.arrowView)
        val dividerView = holder.findViewById<View>(R.id.dividerView)
        (layoutView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = item.marginStart ?: 0
            marginEnd = item.marginEnd ?: 0
            topMargin = item.marginTop ?: 0
        }
        // A null contentBold counts as false, which resets bold text left by a previous bind.
        contentView.paint.isFakeBoldText = item.contentBold ?: false
        contentView.text = item.content.orDefault()
        promptView.text = item.extra.orDefault()
        // The arrow is shown only for true; null or false uses GONE, which removes its space. The
        // divider follows the same rule.
        arrowView.visibility = if (item.arrowShow == true) View.VISIBLE else View.GONE
        dividerView.visibility = if (item.dividerShow == true) View.VISIBLE else View.GONE

        // Clicks go through DebounceClickListener. The item and position captured here are those
        // of this bind.
        layoutView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(view: View) {
                dispatchItemEvent(3, item, position, null)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_setting
    }

    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 4
    }
}
