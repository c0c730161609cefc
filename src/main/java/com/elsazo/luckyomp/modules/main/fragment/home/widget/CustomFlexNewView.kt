/*
 * setData rebuilds the whole view on every call: horizontal rows of COLUMNS weighted cells, each a
 * value over its title, with the last row padded. The listener is read only when a cell is tapped,
 * so it may be set before or after setData.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.base.kt.orDefault

/**
 * Grid of value cells for a home card: each FlexItem shows its content large over its title,
 * three cells to a row; tapping a cell reports its index.
 */
class CustomFlexNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class FlexItem(val title: String?, val content: String?)

    interface OnFlexItemClickListener {
        fun onItemClick(position: Int, flexItem: FlexItem)
    }

    private var listener: OnFlexItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnItemClickListener(listener: OnFlexItemClickListener?) {
        this.listener = listener
    }

    fun setData(items: List<FlexItem>) {
        // Old rows go first, so only the given items show; an empty list leaves the view empty.
        removeAllViews()
        var row: LinearLayout? = null
        items.forEachIndexed { index, item ->
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).apply { orientation = HORIZONTAL }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(0, 8, 0, 8)
                addView(TextView(context).apply {
                    text = item.content.orDefault("--")
                    textSize = 18f
                    setTextColor(Color.parseColor("#161C27"))
                })
                addView(TextView(context).apply {
                    text = item.title.orDefault()
                    textSize = 12f
                    setTextColor(Color.parseColor("#7C8AA1"))
                })
                // index counts across the whole list, not the row: the second cell of the second
                // row reports 4.
                setOnClickListener { listener?.onItemClick(index, item) }
            }
            // Width 0 with weight 1 splits each row evenly among its cells.
            row?.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The last row is padded with empty cells so its cells keep the column width.
        val rest = items.size % COLUMNS
        if (rest != 0) {
            // With 7 items rest is 1, so two blank zero-height views fill the last row and its one
            // cell keeps a third of the width.
            repeat(COLUMNS - rest) { row?.addView(TextView(context), LayoutParams(0, 0, 1f)) }
        }
    }

    companion object {
        private const val COLUMNS = 3
    }
}
