/*
 * Binds the important to-do card: group type 9 with item type 1. Text comes from the card's first
 * detail entry, and the count is read from that entry's JSON extra. A click dispatches event 1.
 * Each bind of a row that is not yet refreshed dispatches event 2 with the row position.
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
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.todo.model.ImportantItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.ShapeUtils

class ImportantItemDelegate : BaseItemDelegate() {

    companion object {

        /**
         * Always passes position 0, so the handler for event 1 gets the item but not its row.
         */
        private fun onItemClick(
            delegate: ImportantItemDelegate,
            item: IItem,
            view: View
        ) {
            delegate.dispatchItemEvent(1, item, 0, null)
        }
    }

    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 9
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_important
    }

    override fun onBindView(
        holder: BaseViewHolder?,
        item: IItem?,
        position: Int
    ) {
        // Anything other than an ImportantItem is skipped, so none of its views are touched.
        if (item == null || holder == null || item !is ImportantItem) {
            return
        }
        val layoutView = holder.findViewById<View>(R.id.layoutView)
        val iconView = holder.findViewById<ImageView>(R.id.iconView)
        val titleView = holder.findViewById<TextView>(R.id.titleView)
        val contentView = holder.findViewById<TextView>(R.id.contentView)
        val actionView = holder.findViewById<TextView>(R.id.actionView)

        // This relies on ImportantItem also being a MainBaseItem; otherwise the cast throws.
        val cardItem = (item as MainBaseItem).cardItem
        // When there are no details, the views keep whatever they showed before; only the refresh
        // check below still runs.
        cardItem.tabDataStructureDetails?.firstOrNull()?.let { dataItem ->
            val extra = try { JSON.parseObject(dataItem.extra) } catch (e: Exception) { null }
            val count = ConvertUtils.parseInt(extra?.getString("count"))

            layoutView.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(8f), Color.parseColor("#FFF7F9"))
            ImageLoader.load(ImageRequest(iconView, dataItem.icon).centerCrop().build())
            // For a count of 3 and a title of 待办, the row shows 3条待办.
            titleView.text = "${count}条${dataItem.title.toSafeString()}"
            contentView.text = dataItem.content.toSafeString()
            actionView.text = "立即处理"
            layoutView.setOnClickListener {
                onItemClick(this@ImportantItemDelegate, item, it)
            }
        }
        // This fires on every bind until the item reports refreshed.
        if (!item.isRefreshed) {
            dispatchItemEvent(2, item, position, null)
        }
    }
}
