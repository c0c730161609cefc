/*
 * Adds only a bottom gap to each child through getItemOffsets; left, top and right stay zero.
 */
package com.elsazo.luckyomp.base.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.base.kt.dp

/**
 * Puts 12dp of space below each row of a vertical list; the last row gets it only when
 * includeLast is true.
 */
class SpacingItemDecoration(private val includeLast: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A missing adapter counts as zero items.
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        // dp(12) goes through DensityUtils, so the gap scales with screen density.
        outRect.set(0, 0, 0, if (last && !includeLast) 0 else dp(12))
    }
}
