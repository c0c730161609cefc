/*
 * Image view that clips its drawable to a centred circle and can draw a stroked ring along the
 * edge. Setting borderWidth or borderColor updates the paint and redraws.
 */
package com.elsazo.luckyomp.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet

/**
 * 圆形图片View
 * 圆形裁剪,可以设置边框
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 画笔
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

     /**
     * 边框宽度
     */
    var borderWidth = 0f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            invalidate()
        }

    /**
     * 边框颜色
     */
    var borderColor = 0
        set(value) {
            field = value
            borderPaint.color = value
            invalidate()
        }

    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return

        val width = width.toFloat()
        val height = height.toFloat()
        // The circle is the largest that fits, less the border: a 200x100 view with borderWidth 10
        // gives (100 - 10) / 2 = 45.
        val radius = (width.coerceAtMost(height) - borderWidth) / 2

        val path = Path()
        //圆心
        val cx = width / 2
        val cy = height / 2
        path.addCircle(cx, cy, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)

        // The drawable is stretched to the full view bounds and then clipped to the circle, since
        // onDraw draws it directly instead of calling the superclass.
        drawable.bounds = Rect(0, 0, width.toInt(), height.toInt())
        drawable.draw(canvas)
        canvas.restore()

        //边框不为0f时,绘制圆形边框
        if (borderWidth > 0) {
            // A stroke is centred on its circle, so radius - borderWidth / 2 keeps the ring inside
            // the clip: 45 - 5 = 40 spans 35 to 45.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2, borderPaint)
        }
    }


}
