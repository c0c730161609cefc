/*
 * setSaleData copies the points and asks for a redraw; onDraw lays out everything each time from
 * the current size and padding, drawing a dot and label per point and one path joining the dots.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.widget.Line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.elsazo.luckyomp.base.kt.dp

/**
 * Line chart of a home sales card: the points are spread evenly across the width, scaled between
 * zero and the largest value, with each label under its point.
 */
class SaleLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val points = mutableListOf<LineDataPoint>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3A53FF")
        style = Paint.Style.STROKE
        strokeWidth = 2.dp.toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7C8AA1")
        textSize = 10.dp.toFloat()
        textAlign = Paint.Align.CENTER
    }

    /**
     * Only the elements are copied, so later changes to the caller's list don't show until the
     * next call.
     */
    fun setSaleData(data: List<LineDataPoint>) {
        points.clear()
        points.addAll(data)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) return
        val labelHeight = 16.dp.toFloat()
        val chartHeight = height - labelHeight - paddingTop
        // A largest value of 0 or less falls back to 1, so the division below never divides by
        // zero.
        val max = points.maxOf { it.value }.takeIf { it > 0f } ?: 1f
        val step = width.toFloat() / points.size
        val path = Path()
        points.forEachIndexed { index, point ->
            val x = step * index + step / 2
            // Value 0 lands at the chart's bottom and the largest at paddingTop; max 200, value 50
            // and chartHeight 100 put it 75 px below the top padding.
            val y = paddingTop + chartHeight - chartHeight * point.value / max
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            canvas.drawCircle(x, y, 2.dp.toFloat(), linePaint)
            canvas.drawText(point.label ?: "", x, height - 4.dp.toFloat(), textPaint)
        }
        canvas.drawPath(path, linePaint)
    }
}
