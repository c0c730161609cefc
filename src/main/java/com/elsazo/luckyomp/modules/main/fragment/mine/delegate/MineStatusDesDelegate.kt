/*
 * Binds a status row with an icon, text and a prompt for group-3, type-4 SettingItems. A tap on
 * the row is reported as item event 1. While a MineSettingStatusDesItem is still unrefreshed,
 * binding it reports event 2 so the host can fetch its status. Once refreshed, an expired status
 * shows a prompt taken from string resources.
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
import com.elsazo.luckyomp.modules.main.fragment.mine.enums.HealthCardStatus
import com.elsazo.luckyomp.modules.main.fragment.mine.model.MineSettingStatusDesItem
import com.elsazo.luckyomp.modules.main.fragment.mine.model.SettingItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

class MineStatusDesDelegate : BaseItemDelegate() {
    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 3
    }

    override fun getLayoutId(): Int {
        return R.layout.item_setting_mine
    }

    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 4
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // A type-4 item that is not a SettingItem is left unbound and keeps the recycled row's
        // content.
        if (item !is SettingItem) return
        val layoutView = holder.findViewById<ViewGroup>(R.id.layoutView)
        val iconView = holder.findViewById<ImageView>(R.id.iconView)
        val contentView = holder.findViewById<TextView>(R.id.contentView)
        val promptView = holder.findViewById<TextView>(R.id.extraView)

        // The default icon is used both while loading and when the load fails, so a missing icon
        // value still shows an image.
        ImageLoader.load(
            ImageRequest(iconView, item.icon)
                .applyDefaults().placeholder(R.drawable.icon_default_icon)
                .error(R.drawable.icon_default_icon)
                .build()
        )
        // The text falls back through orDefault when content is null.
        contentView.text = item.content.orDefault()
        layoutView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(view: View) {
                dispatchItemEvent(1, item, position, null)
            }
        })

        if (item is MineSettingStatusDesItem) {
            // The prompt is shown only for a refreshed item whose status equals the expired value.
            // Otherwise the prompt is hidden, keeping its space.
            promptView.visibility = View.INVISIBLE
            if (item.isRefreshed()) {
                if (item.healthStatus == HealthCardStatus.CERTIFICATE_STATUS_EXPIRED.value) {
                    promptView.visibility = View.VISIBLE
                    // The prompt text is set only in this branch; in every other case the old text
                    // stays but is invisible.
                    promptView.text = holder.context.getString(R.string.health_status_expired)
                }
            } else {
                // Status not loaded yet: ask the host to refresh this item
                dispatchItemEvent(2, item, position, null)
            }
        } else {
            // Rows that are not status items always hide the prompt, because a recycled view may
            // have shown it before.
            promptView.visibility = View.INVISIBLE
        }
    }

}
