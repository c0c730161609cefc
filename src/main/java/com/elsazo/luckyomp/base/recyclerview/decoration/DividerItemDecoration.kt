/*
 * Draws a horizontal divider below each RecyclerView item. getItemOffsets reserves lineHeight
 * pixels under every item, and onDraw paints a rectangle into that gap, inset by the parent's
 * padding plus the padding in DividerItemParam. When firstDraw is false, the first item gets no
 * divider.
 */
package com.elsazo.luckyomp.base.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val params: DividerItemParam) :
    RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = params.lineColor
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // viewAdapterPosition can be NO_POSITION (-1) for a view being removed, and such a view
        // still gets the offset.
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        if (!params.firstDraw && itemPosition == 0) {
            return
        }
        // toInt truncates, so a lineHeight of 1.5f reserves 1 pixel while onDraw paints 1.5.
        outRect.bottom = params.lineHeight.toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        val dividerLeft =
            parent.paddingLeft + params.paddingLeft
        val dividerRight = parent.width - parent.paddingRight - params.paddingRight
        for (position in 0 until count) {
            // Here position is the index among attached child views, not the adapter position.
            // With firstDraw false, the first visible child is skipped.
            if (!params.firstDraw && position == 0) {
                continue
            }
            val child = parent.getChildAt(position)
            // The rectangle runs from the child's bottom edge down by lineHeight.
            canvas.drawRect(
                dividerLeft.toFloat(), child.bottom.toFloat(),
                dividerRight.toFloat(), child.bottom.toFloat() + params.lineHeight,
                dividerPaint
            )
        }
    }

    /**
     * The fields are var, so a change to one of them after construction changes offsets and
     * drawing. The exception is lineColor, which is copied into the paint only once.
     */
    data class DividerItemParam(
        var paddingLeft: Int = 0,
        var paddingRight: Int = 0,
        var lineColor: Int = Color.parseColor("#EEEEEE"),
        var lineHeight: Float = 1f,
        var firstDraw: Boolean = true
    )
}
