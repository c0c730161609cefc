/*
 * Binds the home-page area card, which is chosen for items with dataItemType 14 in data group 1.
 * The white rounded card shows the card title, an optional location link read from the item's
 * extra, and up to two detail title and content pairs. Clicks dispatch event 1: the location link
 * sends a jump item built from its url, and the detail slots send the card item with the detail
 * index as position. While the item is not yet refreshed, each bind also dispatches event 2 with
 * the column.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainBaseJumpItem
import com.elsazo.mxbase.utils.ShapeUtils

class AreaDelegate : BaseItemDelegate() {

    override fun isForItemType(item: IItem, column: Int): Boolean {
        return item.dataItemType == 14
    }

    override fun getLayoutId(): Int {
        return R.layout.item_area_home
    }

    /**
     * The adapter uses this delegate only when both the item type (14) and the group type (1)
     * match.
     */
    override fun isForGroupType(item: IItem, column: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, column: Int) {
        val titleView = holder.findViewById<TextView>(R.id.titleView)
        val startTitleView = holder.findViewById<TextView>(R.id.startTitle)
        val startContentView = holder.findViewById<TextView>(R.id.startContent)
        val endTitleView = holder.findViewById<TextView>(R.id.endTitle)
        val endContentView = holder.findViewById<TextView>(R.id.endContent)
        val jumpView = holder.findViewById<TextView>(R.id.jumpView)
        val positionView = holder.findViewById<ImageView>(R.id.positionView)

        holder.findViewById<View>(R.id.layoutView).background = ShapeUtils.createRoundedDrawable(dp(8), Color.WHITE)
        // Both location views start hidden on every bind because holders are reused, and they
        // become visible again only when a non-blank url is found in extra.
        jumpView.visibility = View.GONE
        positionView.visibility = View.GONE

        // Items that are not MainBaseItem return here, after the background is set and the
        // location views are hidden.
        val typedItem = item as? MainBaseItem ?: return
        titleView.text = typedItem.cardItem.cardTitle.orDefault()

        typedItem.extra?.apply {
            val location = getString("employeeLocation")
            val url = getString("employeeLocationUrl")
            if (!url.isNullOrBlank()) {
                jumpView.visibility = View.VISIBLE
                positionView.visibility = View.VISIBLE
                // One jump item is built from the url and shared by both listeners, so tapping the
                // location text or the pin icon dispatches the same event 1 with position 0.
                val jumpItem = MainBaseJumpItem.createItem(url, 0, null)
                jumpView.text = location.orDefault()
                jumpView.setOnClickListener { dispatchItemEvent(1, jumpItem, 0, null) }
                positionView.setOnClickListener { dispatchItemEvent(1, jumpItem, 0, null) }
            }
        }

        // Only indexes 0 and 1 are bound, and any further details are ignored. With fewer than two
        // details, the unbound slot is left empty with no click action.
        startTitleView.text = ""
        startContentView.text = ""
        endTitleView.text = ""
        endContentView.text = ""
        // Listeners are cleared as well as text, because a recycled holder would otherwise keep
        // the click action of an earlier item in an unfilled slot.
        startTitleView.setOnClickListener(null)
        startContentView.setOnClickListener(null)
        endTitleView.setOnClickListener(null)
        endContentView.setOnClickListener(null)
        typedItem.cardItem?.tabDataStructureDetails?.forEachIndexed { index, t ->
            when (index) {
                0 -> {
                    startTitleView.text = t.title.orDefault()
                    startContentView.text = t.content.orDefault()
                    // Detail clicks send the card item itself with the detail index (0 or 1) as
                    // position, unlike the location click, which sends the separate jump item.
                    startContentView.setOnClickListener { dispatchItemEvent(1, item, index, null) }
                    startTitleView.setOnClickListener { dispatchItemEvent(1, item, index, null) }
                }
                1 -> {
                    endTitleView.text = t.title.orDefault()
                    endContentView.text = t.content.orDefault()
                    endTitleView.setOnClickListener { dispatchItemEvent(1, item, index, null) }
                    endContentView.setOnClickListener { dispatchItemEvent(1, item, index, null) }
                }
            }
        }

        // The refresh check runs after the views are filled, so the current data stays shown while
        // event 2 is dispatched with the adapter's column argument.
        if (!typedItem.isRefreshed) {
            dispatchItemEvent(2, item, column, null)
        }
    }

}
