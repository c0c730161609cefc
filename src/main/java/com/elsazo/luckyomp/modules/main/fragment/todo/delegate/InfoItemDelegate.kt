/*
 * Binds the info to-do card: group type 9 with item type 3. It shows the first detail entry and
 * fills the important label, time and badge from its JSON extra. A click dispatches event 1. A row
 * that is not yet refreshed is hidden, and binding it dispatches event 2.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.delegate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.todo.model.InfoItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ShapeUtils

class InfoItemDelegate : BaseItemDelegate() {

    companion object {

        private fun onItemClick(
            delegate: InfoItemDelegate,
            item: IItem,
            view: View
        ) {
            // Position is always 0 here; the handler gets only the item.
            delegate.dispatchItemEvent(1, item, 0, null)
        }
    }

    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 9
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 3
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info
    }

    override fun onBindView(
        holder: BaseViewHolder?,
        item: IItem?,
        position: Int
    ) {
        // Non-InfoItem rows return early, so the visibility handling at the end is also skipped
        // for them.
        if (item == null || holder == null || item !is InfoItem) {
            return
        }
        val layoutView = holder.findViewById<View>(R.id.layoutView)
        val iconView = holder.findViewById<ImageView>(R.id.iconView)
        val titleView = holder.findViewById<TextView>(R.id.titleView)
        val importView = holder.findViewById<TextView>(R.id.importView)
        val timeView = holder.findViewById<TextView>(R.id.timeView)
        val contentView = holder.findViewById<TextView>(R.id.contentView)
        val countView = holder.findViewById<TextView>(R.id.countView)

        // Assumes InfoItem is a MainBaseItem; the cast throws otherwise.
        val cardItem = (item as MainBaseItem).cardItem
        cardItem.tabDataStructureDetails?.firstOrNull()?.let { dataItem ->

            ImageLoader.load(ImageRequest(iconView, dataItem.icon).centerCrop().build())
            titleView.text = dataItem.title.toSafeString()
            contentView.text = dataItem.content.toSafeString()
            countView.background = ShapeUtils.createRoundedDrawable(20.dp, Color.parseColor("#FC3F41"))

            // Resetting first keeps a recycled holder from showing stale values, and leaves the
            // fields empty if parsing fails.
            importView.text = ""
            timeView.text = ""
            countView.visibility = View.GONE

            try {
                // Any parse exception is caught below, leaving the reset state but still attaching
                // the click listener.
                val extraInfo: InfoItem.Extra? = JSON.parseObject(
                    dataItem.extra,
                    InfoItem.Extra::class.java
                )
                if (extraInfo != null) {
                    // An important value of 5 shows as [重要代办5]; a blank value leaves the label
                    // empty.
                    if (!extraInfo.important.isNullOrBlank()) {
                        importView.text =
                            "[重要代办${ConvertUtils.parseInt(extraInfo.important)}]"
                    }

                    // Badge rules: 150 shows 99+, 7 shows 7. For 0 or less the badge stays hidden
                    // and its text is not set.
                    val count = ConvertUtils.parseInt(extraInfo.count)
                    if (count > 0) {
                        countView.visibility = View.VISIBLE
                    }
                    if (count > 99) {
                        countView.text = "99+"
                    } else if (count > 0) {
                        countView.text = count.toString()
                    }
                    timeView.text = extraInfo.time.toSafeString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            layoutView.setOnClickListener {
                onItemClick(this@InfoItemDelegate, item, it)
            }
        }
        // Unrefreshed rows are hidden until a later bind finds them refreshed, which shows them
        // again.
        if (!item.isRefreshed) {
            dispatchItemEvent(2, item, position, null)
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
    }
}
