/*
 * Draws letter-group headers for a RecyclerView of City items, plus a pinned header for the group
 * at the top. getItemOffsets reserves outParams.itemHeight pixels above position 0 and above each
 * item whose non-empty section differs from the previous item's. onDraw paints each header into
 * that gap, and onDrawOver paints the pinned header over the list, pushing it up as the next
 * group's first item arrives. Adapter positions index dataList directly, so dataList must be
 * replaced whenever the adapter's data changes. The list must use a LinearLayoutManager.
 */
package com.elsazo.luckyomp.modules.recommend.city.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.recommend.city.model.City

/**
 * 城市列表分组悬停标题(ItemDecoration)
 */
class CitySectionDecoration(
    var dataList: List<City>,
    private val outParams: SectionItemDecorationParam
) : RecyclerView.ItemDecoration() {
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = outParams.textSize
        color = outParams.textColor
    }
    private val backgroundPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = outParams.backgroundColor
    }
    /**
     * Scratch rectangle reused for text measurement on every draw.
     */
    private val bounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Positions outside dataList get no offset at all.
        val position = (view.layoutParams as RecyclerView.LayoutParams).getViewLayoutPosition()
        if (dataList.isEmpty() || position <= -1 || position >= dataList.size) return
        when {
            position == 0 -> {
                outRect.set(0, outParams.itemHeight, 0, 0)
            }
            // Here position is at least 1, so position - 1 is valid; sections ["A", "A", "B"]
            // reserve space above positions 0 and 2 only.
            dataList[position].section.orDefault().isNotEmpty() &&
                    dataList[position].section != dataList[position - 1].section -> {
                outRect.set(0, outParams.itemHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view: View = parent.getChildAt(i)
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.getViewLayoutPosition()
            // Uses the same conditions as getItemOffsets, so a header is drawn only where space
            // was reserved.
            if (dataList.isEmpty() || position <= -1 || position > dataList.size - 1) continue

            when {
                position == 0 -> drawHeader(c, left, right, view, layoutParams, position)
                dataList[position].section.orDefault().isNotEmpty() && dataList[position].section != dataList[position - 1].section -> {
                    drawHeader(c, left, right, view, layoutParams, position)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast followed by !! throws unless the list uses a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition >= 0 && dataList.isNotEmpty()) {
            val sectionHeader = dataList[firstVisibleItemPosition].section
                .orDefault()
            val firstVisibleChildView: View? =
                parent.findViewHolderForLayoutPosition(firstVisibleItemPosition)?.itemView
            // Bottom edge of the first visible child, or 0 when its view holder is not found.
            val childBottom = (firstVisibleChildView?.top ?: 0) + (firstVisibleChildView?.height ?: 0)
            // 下一分组标题顶上来时,当前悬停标题随之上移
            var viewLift: Boolean =
                (firstVisibleItemPosition + 1 < dataList.size
                        && firstVisibleChildView != null
                        && sectionHeader.isNotEmpty()
                        && dataList[firstVisibleItemPosition + 1].section != sectionHeader
                        && childBottom < outParams.itemHeight)

            // For example, with itemHeight 40 and childBottom 25 where the next item starts a new
            // section, the canvas shifts by 25 - 40 = -15, so the pinned header ends exactly at
            // the child's bottom.
            if (viewLift) {
                c.save()
                c.translate(
                    0f,
                    ((firstVisibleChildView?.top ?: 0) + (firstVisibleChildView?.height
                        ?: 0)).toFloat() - outParams.itemHeight
                )
            }
            // The background spans the padded width at the top of the list, itemHeight pixels
            // tall.
            c.drawRect(
                parent.paddingLeft.toFloat(),
                parent.paddingTop.toFloat(),
                parent.right.toFloat() - parent.paddingRight,
                (parent.paddingTop + outParams.itemHeight).toFloat(),
                backgroundPaint
            )
            // Baseline is the header bottom minus (itemHeight/2 - textHeight/2) using integer
            // division; with paddingTop 0, itemHeight 40 and text height 10 it lands at 40 - 15 =
            // 25. The x position comes from the first visible child's paddingLeft.
            textPaint.getTextBounds(sectionHeader, 0, sectionHeader.length, bounds)
            c.drawText(
                sectionHeader,
                (firstVisibleChildView?.paddingLeft ?: 0).toFloat(),
                (parent.paddingTop + outParams.itemHeight).toFloat() - ((outParams.itemHeight / 2) - (bounds.height() / 2)),
                textPaint
            )
            // Restores only when save was called above, keeping save and restore paired.
            if (viewLift) {
                c.restore()
            }
        }
        super.onDrawOver(c, parent, state)
    }

    /**
     * Paints into the gap getItemOffsets opened: from itemHeight above the view's top margin down
     * to that margin.
     */
    private fun drawHeader(
        c: Canvas,
        left: Int,
        right: Int,
        view: View,
        layoutParams: RecyclerView.LayoutParams,
        position: Int
    ) {
        c.drawRect(
            left.toFloat(),
            view.top.toFloat() - layoutParams.topMargin - outParams.itemHeight,
            right.toFloat(),
            view.top.toFloat() - layoutParams.topMargin,
            backgroundPaint
        )
        val text = dataList[position].section.orDefault()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        c.drawText(
            text,
            view.paddingLeft.toFloat(),
            view.top.toFloat() - layoutParams.topMargin - (outParams.itemHeight / 2 - bounds.height() / 2),
            textPaint
        )
    }

    /**
     * Default styling; itemHeight is used directly as a pixel offset and header height.
     */
    data class SectionItemDecorationParam(
        var textSize: Float = 13f,
        var textColor: Int = Color.parseColor("#7C8AA1"),
        var backgroundColor: Int = Color.parseColor("#F0F1F5"),
        var itemHeight: Int = 13
    )
}
