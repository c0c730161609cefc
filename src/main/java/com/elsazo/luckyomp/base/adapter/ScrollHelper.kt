/*
 * Scrolls a RecyclerView so that a target adapter position ends up at or near the top of the list.
 * It picks a strategy by comparing the target with the range that is currently visible. The call
 * does nothing unless the layout manager is a LinearLayoutManager.
 */
package com.elsazo.luckyomp.base.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollHelper {

    fun scrollToPosition(recyclerView: RecyclerView, position: Int, offset: Int = 0) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

        when {
            // Targets above or at the first visible row jump straight there; offset is the pixel
            // gap kept from the top edge.
            position <= firstVisiblePos -> {
                layoutManager.scrollToPositionWithOffset(position, offset)
            }

            position <= lastVisiblePos -> {
                // The target is already on screen: scroll it up to the top
                val itemView = layoutManager.getChildAt(position - firstVisiblePos)
                // The child index is relative to the first visible row, e.g. first visible 5 and
                // target 7 gives child 2; a missing view yields 0, so nothing scrolls.
                val targetTop = itemView?.top ?: 0
                // Scrolling by the child's top moves it flush to the top; a top of 0 or less means
                // it is already there, and no scroll happens at the end of the list.
                if (targetTop > 0 && recyclerView.canScrollVertically(1)) {
                    recyclerView.scrollBy(0, targetTop)
                }
            }

            else -> {
                if (recyclerView.canScrollVertically(1)) {
                    // Posting defers the jump to a later message-loop turn instead of running it
                    // during the current call.
                    recyclerView.post {
                        layoutManager.scrollToPositionWithOffset(position, offset)
                    }
                }
            }
        }
    }

}
