/*
 * Lets a scrolling list inside a child panel move the panel before scrolling itself, using the
 * nested scrolling parent protocol for vertical scrolls only. The panel's offset is its
 * translationY, changed in onNestedPreScroll. That method puts the pixels it took into consumed,
 * so the list scrolls only the rest.
 */
package com.elsazo.luckyomp.modules.location.choose.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.elsazo.luckyomp.base.utils.DensityUtils

/**
 * Holds the map and, over it, the place list panel. Scrolling the list up first slides the panel
 * up until it reaches the top of this view; scrolling down, once the list is back at its first
 * row, slides the panel down to where it started.
 */
class NestedLocationParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), NestedScrollingParent2 {

    companion object {
        /** Height in pixels of the list panel's strip shown above the bottom at first: 280 dp, the search field and three rows. */
        val LIST_PEEK_HEIGHT: Int
            get() = DensityUtils.dp2px(280)
    }

    private val helper = NestedScrollingParentHelper(this)

    /**
     * Only vertical nested scrolls are accepted, so horizontal ones never reach onNestedPreScroll.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        helper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        helper.onStopNestedScroll(target, type)
    }

    /**
     * Scroll left over after the list moves is not used.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {}

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val panel = panelOf(target) ?: return
        val top = panel.top + panel.translationY
        // Example: panel top 300 px, translationY 0 and dy 50 move it up 50 and consume 50; dy 400
        // at top 100 moves only 100. Going down with translationY -100 and dy -30 moves it back
        // 30, never past its start.
        val move = when {
            dy > 0 && top > 0 -> minOf(dy.toFloat(), top)
            dy < 0 && !target.canScrollVertically(-1) && panel.translationY < 0 -> maxOf(dy.toFloat(), panel.translationY)
            else -> 0f
        }
        if (move != 0f) {
            panel.translationY -= move
            consumed[1] = move.toInt()
        }
    }

    override fun getNestedScrollAxes(): Int = helper.nestedScrollAxes

    /** The direct child that holds the scrolling view. */
    private fun panelOf(target: View): View? {
        var view: View = target
        while (view.parent !== this) {
            // Returns null when the target is not inside this view, and the scroll is then left to
            // the list.
            view = view.parent as? View ?: return null
        }
        return view
    }
}
