/*
 * Renders a WorkGridItem as a titled card whose detail entries are laid out in rows of four
 * tappable cells, each an icon above a caption. onBindView rebuilds the whole grid on every bind:
 * it clears the card container, opens a new horizontal row whenever an entry's index is a multiple
 * of the column count, and fills that row with fixed-width cells from createGridColumn. Taps and
 * the not-yet-refreshed state are reported outward through dispatchItemEvent. The item stays
 * hidden until its isRefreshed flag is set.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.delegate

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkGridItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

class WorkGridCardDelegate : BaseItemDelegate() {
    companion object {
        const val DEFAULT_COLUMN_COUNT = 4
    }

    /**
     * Fixed at four, and used both for the row break in onBindView and for the width split in
     * createGridColumn, so the two always agree.
     */
    private val columnCount = DEFAULT_COLUMN_COUNT

    override fun isForGroupType(dataItem: IItem, position: Int): Boolean {
        return dataItem.getDataGroupType() == 2
    }

    override fun getLayoutId(): Int {
        return R.layout.item_grid_work
    }

    override fun isForItemType(dataItem: IItem, position: Int): Boolean {
        return dataItem.getDataItemType() == 4
    }

    override fun onBindView(holder: BaseViewHolder, dataItem: IItem, position: Int) {
        if (dataItem is WorkGridItem) {
            val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
            val lineView = holder.itemView.findViewById<View>(R.id.lineView)
            val contentLayout = holder.itemView.findViewById<LinearLayout>(R.id.cardContentLayout)

            titleView.text = dataItem.cardItem.cardTitle.toSafeString()

            // The divider is hidden only at the adapter's last position; with a null adapter the
            // right side is null and never matches.
            if (position == adapter?.itemCount?.minus(1)) {
                lineView.visibility = View.GONE
            }

            // Clearing first matters because holders are reused; without it a rebound card would
            // append a second grid below the old one.
            contentLayout.removeAllViews()

            val cardItem = dataItem.cardItem
            if (cardItem != null) {
                // Shared across loop iterations, so each entry joins the row opened by the most
                // recent multiple-of-four index; entry 5, for example, lands in column 1 of the
                // second row.
                var currentRowLayout: LinearLayout? = null

                cardItem.tabDataStructureDetails?.forEachIndexed { index, tabDataStructureDetail ->
                    val column = index % columnCount

                    if (column == 0) {
                        // create a new row
                        currentRowLayout = createRowLayout(contentLayout.context)
                        contentLayout.addView(currentRowLayout)
                    }

                    // add data
                    currentRowLayout?.apply {
                        val contentView = createGridColumn(contentLayout.context)

                        val iconView = ImageView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(48.dp, 48.dp)
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        val textView = TextView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setTextColor(Color.parseColor("#191C27"))
                            gravity = Gravity.CENTER_HORIZONTAL
                            minHeight = 40.dp
                            setPadding(0, 8.dp, 0, 0)
                            maxLines = 2
                            textSize = 12f
                        }

                        contentView.addView(iconView)
                        contentView.addView(textView)

                        textView.text = tabDataStructureDetail.content.toSafeString()
                        // The entry's subContent is used as the icon's image source, with
                        // img_goods_default set as the fallback drawable.
                        val request = ImageRequest(iconView, tabDataStructureDetail.subContent).applyDefaults().fallback(R.drawable.img_goods_default).build()
                        ImageLoader.load(request)

                        // The event carries the entry's index within the card, not the adapter
                        // position, so a handler can tell which cell was tapped.
                        contentView.setOnClickListener {
                            dispatchItemEvent(1, dataItem, index, null)
                        }

                        contentView.let {
                            addView(it)
                            // Every cell after the first in a row gets a 16dp left gap, which
                            // createGridColumn has already subtracted from the cell width.
                            if (column > 0) {
                                (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 16.dp
                            }
                        }
                    }
                }
            }

            // An unrefreshed item asks for its data with event 2 and is hidden meanwhile; a later
            // bind with isRefreshed true shows it again.
            if (!dataItem.isRefreshed) {
                dispatchItemEvent(2, dataItem, position, null)
                holder.itemView.visibility = View.GONE
            } else {
                holder.itemView.visibility = View.VISIBLE
            }
        }
    }

    private fun createGridColumn(context: Context): LinearLayout {
        // Removes three 16dp gaps and the row's two 12dp side paddings from the screen width
        // before splitting; at 1080px wide and 3px per dp that is (1080 - 144 - 72) / 4 = 216px
        // per cell.
        val columnWidth =
            (DensityUtils.getScreenWidth() - 16.dp * (columnCount - 1) - 12.dp * 2) / columnCount
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
        }
    }

    private fun createRowLayout(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            // These 12dp side paddings are the same 12.dp * 2 that createGridColumn takes off the
            // screen width.
            setPadding(12.dp, 16.dp, 12.dp, 0)
        }
    }
}
