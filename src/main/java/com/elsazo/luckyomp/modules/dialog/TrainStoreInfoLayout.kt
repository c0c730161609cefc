/*
 * LinearLayout that paints a soft blurred shadow and a white rounded card behind its children.
 * onSizeChanged rebuilds the card path and renders the shadow into a bitmap the size of the view.
 * onDraw then paints that bitmap, fills the same path in white, and lets the layout draw on top.
 */
package com.elsazo.luckyomp.modules.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

class TrainStoreInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above shadowPaint, because property initializers run in order and dpToPx reads
     * density, which would still be 0 otherwise.
     */
    private val density = resources.displayMetrics.density
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x99FFC9C9.toInt()
        style = Paint.Style.FILL
        maskFilter = BlurMaskFilter(dpToPx(12f), BlurMaskFilter.Blur.NORMAL)
    }
    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val clipPath = Path()
    private var cachedBitmap: Bitmap? = null

    init {
        // 启用 onDraw 以绘制阴影和卡片背景
        setWillNotDraw(false)
    }

    private fun dpToPx(dp: Float): Float = dp * density

    override fun onDraw(canvas: Canvas) {
        cachedBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
        canvas.drawPath(clipPath, cardPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped because createBitmap rejects them. The insets leave room for the
        // 12dp blur and the 2dp downward shift; with density 2, the shadow's top edge is
        // 20+4-24=0, its bottom edge is h-28+4+24=h, and its left edge is 24-24=0.
        if (w > 0 && h > 0) {
            val outerLeft = dpToPx(12f)
            val outerTop = dpToPx(10f)
            val outerBottom = dpToPx(14f)
            val outerRadius = dpToPx(8f)

            val innerRect = RectF(
                outerLeft,
                outerTop,
                w - outerLeft,
                h - outerBottom
            )
            clipPath.reset()
            clipPath.addRoundRect(innerRect, outerRadius, outerRadius, Path.Direction.CW)

            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.translate(0f, dpToPx(2f))
            canvas.drawPath(clipPath, shadowPaint)
            cachedBitmap = bitmap
        }
    }
}
