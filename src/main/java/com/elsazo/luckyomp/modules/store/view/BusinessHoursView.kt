/*
 * Compound view that lists business-hour strings in a grid and shows only the first three until
 * the expand icon is tapped. setBizTimes stores the list and toggleExpanded flips the state and
 * rotates the icon. Both then redraw through updateTimes, which refills the single ArrayAdapter
 * from the stored list.
 */
package com.elsazo.luckyomp.modules.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import com.elsazo.luckyomp.R

class BusinessHoursView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var gridView: GridView
    private var timeAdapter: ArrayAdapter<String>
    private var expandIcon: ImageView
    private var isExpanded = false
    /**
     * Number of entries shown while collapsed, and also the size above which the expand icon
     * appears.
     */
    private val collapsedCount = 3
    /**
     * setBizTimes replaces this list without resetting isExpanded, so a new list keeps the current
     * expanded state.
     */
    private var times: List<String> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_business_hours, this, true)
        gridView = findViewById(R.id.gvTimeContainer)
        timeAdapter = ArrayAdapter(context, R.layout.layout_business_hour_item, mutableListOf())
        gridView.adapter = timeAdapter
        expandIcon = findViewById(R.id.ivExpandIcon)
        expandIcon.setOnClickListener { toggleExpanded() }
    }

    fun updateTimes() {
        if (times.isEmpty()) {
            // 隐藏展开图标并清空列表
            expandIcon.visibility = INVISIBLE
            timeAdapter.clear()
            timeAdapter.notifyDataSetChanged()
            return
        }

        // With 5 times collapsed, 3 are shown and the icon is visible, while expanded shows all 5.
        // With 2 times, both are shown and the icon stays hidden in either state.
        val displayCount = if (isExpanded) times.size else minOf(collapsedCount, times.size)
        val displayList = times.subList(0, displayCount)
        timeAdapter.clear()
        timeAdapter.addAll(displayList)
        timeAdapter.notifyDataSetChanged()

        // 数据超过折叠数量时才显示展开图标
        expandIcon.visibility = if (times.size > collapsedCount) VISIBLE else INVISIBLE
    }

    fun toggleExpanded() {
        isExpanded = !isExpanded
        // The icon is rotated 180 degrees while expanded and back to 0 while collapsed.
        expandIcon.rotation = if (isExpanded) 180f else 0f
        updateTimes()
    }

    fun setBizTimes(times: List<String>) {
        this.times = times
        updateTimes()
    }
}
