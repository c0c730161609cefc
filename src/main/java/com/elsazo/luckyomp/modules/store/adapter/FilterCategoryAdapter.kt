/*
 * Binds the category tabs of a filter list. Each row shows the tab text trimmed after layout. The
 * current tab gets red bold text on white, and other tabs get dark text on grey. A red dot appears
 * when the tab has a selection. Row clicks are dispatched as event -1 with the item and its
 * position. Callers move the current tab with updateCurrentTab or refreshCurrentTab. Both match by
 * tabCode and redraw only the rows whose current flag changed.
 */
package com.elsazo.luckyomp.modules.store.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.store.model.FilterCategoryItem
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.ShapeUtils

class FilterCategoryAdapter(context: Context, items: List<IItem>? = null) : SimpleItemAdapter(context, items) {

    override fun getItemLayout(): Int = R.layout.item_filter_category_tab


    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        if (item is FilterCategoryItem && holder != null) {
            val contentView: TextView = holder.findViewById(R.id.contentView)
            val dotView: View = holder.findViewById(R.id.dotView)
            val layout: View = holder.findViewById(R.id.layout)
            contentView.text = item.tabText.orDefault()
            // Trimming is posted because lineCount and layout are only known after the TextView
            // has been measured and laid out.
            contentView.post {
                trimToTwoLines(contentView)
            }
            if (item.current == true) {
                contentView.paint.isFakeBoldText = true
                contentView.setTextColor(Color.parseColor("#FC3F41"))
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }else {
                contentView.paint.isFakeBoldText = false
                contentView.setTextColor(Color.parseColor("#1D2129"))
                layout.setBackgroundColor(Color.parseColor("#F3F4FB"))
            }

            if (item.selected == true) {
                dotView.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(2), Color.parseColor("#FC3F41"))
                dotView.visibility = View.VISIBLE
            }else {
                dotView.visibility = View.GONE
            }
            layout.setOnClickListener {
                // holder.adapterPosition is read when the click happens, so the position reflects
                // inserts or moves made after binding.
                dispatchItemEvent(-1, item, holder.adapterPosition, null)
            }
        }
    }

    private fun trimToTwoLines(contentView: TextView) {
        // The cut point is the layout's end offset of line index 2 minus three characters. Setting
        // the shortened text back causes a new layout.
        if (contentView.lineCount > 2) {
            val lineEnd = contentView.layout.getLineEnd(2)
            contentView.text = contentView.text.toString().subSequence(0, lineEnd - 3)
        }
    }

    fun updateCurrentTab(selectedItem: FilterCategoryItem) {
        // Only rows whose flag flips are notified, so at most the old and the new current rows
        // redraw. Items with a null current count as not current.
        this.items?.forEachIndexed { index, item ->
            if (item is FilterCategoryItem) {
                if (item.tabCode == selectedItem.tabCode) {
                    if (item.current != true) {
                        item.current = true
                        notifyItemChanged(index)
                    }
                }else {
                    if (item.current == true) {
                        item.current = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun refreshCurrentTab(selectedItem: FilterCategoryItem) {
        // Has the same effect as updateCurrentTab, row for row.
        this.items?.forEachIndexed { index, item ->
            if (item is FilterCategoryItem) {
                if (item.tabCode == selectedItem.tabCode) {
                    if (item.current != true) {
                        item.current = true
                        notifyItemChanged(index)
                    }
                }else {
                    if (item.current == true) {
                        item.current = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
