/*
 * Decides only in onInterceptTouchEvent, measuring each move from the last down point.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Vertical list of the tab pages: it takes over a drag only when the finger moves more vertically
 * than horizontally, so horizontally scrolling rows inside it keep their sideways drags.
 */
class VerticalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The down point is the reference for every later move of the same gesture.
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // A move of 30 px across and 10 px down, past the slop, returns false so the child
                // keeps the drag; every other case goes to RecyclerView's own check.
                if (dx > touchSlop && dx > dy) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
