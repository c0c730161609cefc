/*
 * Horizontally scrolling strip that turns a list of statistics into columns, each showing a name
 * above a bold count followed by a unit. One horizontal LinearLayout is added as the scroll view's
 * child at init, and setData rebuilds that row's children from scratch on every call. Clicks
 * anywhere on the row are forwarded to onItemClickListener, which is read at click time.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.person

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.toSafeString
import kotlin.jvm.JvmOverloads

class HorizontalScrollableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * Single row that holds every column, since a HorizontalScrollView accepts only one direct
     * child.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Looked up when a click happens, so it can be assigned before or after setData; while null,
     * clicks do nothing.
     */
    var onItemClickListener: View.OnClickListener? = null

    init {
        addView(container)
    }

    fun setData(data: List<JobStatistic>) {
        // Clearing first makes each call replace the columns instead of appending; an empty list
        // leaves the strip blank.
        container.removeAllViews()
        data.forEach {
            // 每项为竖向布局：上方为名称，下方横向排列数量与单位
            val item = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The 25dp right padding separates each column from the next, and the last column
                // gets it too.
                setPadding(0, 0, dp(25), 0)
            }
            val item1 = TextView(context).apply {
                text = it.typeName.toSafeString()
                textSize = 12f
                setTextColor(Color.parseColor("#5A6073"))
                setPadding(0, 0, 0, dp(4))
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams = params
            }
            item.addView(item1)
            val item2 = TextView(context).apply {
                text = it.count.toSafeString()
                textSize = 20f
                // Passing the current typeface keeps its family and only adds bold.
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.parseColor("#191C27"))
            }
            val item3 = TextView(context).apply {
                text = it.unit.toSafeString()
                textSize = 12f
                setTextColor(Color.parseColor("#5A6073"))
            }
            // Count and unit sit side by side in this row, which becomes the column's second child
            // under the name.
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(item2)
                addView(item3)
            }.apply {
                item.addView(this)
            }
            container.addView(item)
        }
        // One listener covers the whole row, so the view handed on is the container rather than a
        // single column; it is set again on each call.
        container.setOnClickListener {
            onItemClickListener?.onClick(it)
        }
    }

    class JobStatistic {
        var typeName: String? = null
        var count: String? = null
        var unit: String? = null
    }
}
