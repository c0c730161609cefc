/*
 * Horizontal bar drawn as two pill-shaped rounded rectangles: a translucent track across the whole
 * width and an opaque fill whose width follows progress.
 */
package com.elsazo.luckyomp.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 圆角进度条
 * 背景颜色为半透明红色
 * 进度颜色为红色
 * 通过setProgress设置进度
 */
class RoundedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#24ff2c58")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF2C58")
    }

    fun setProgress(value: Double) {
        // Values outside 0 to 100 are clamped, so 150 draws a full bar and -5 an empty one.
        progress = value.coerceIn(0.0, 100.0)
        invalidate()
    }

    private var progress = 0.0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A corner radius of half the height gives fully round ends; progress 25 on a
        // 400-pixel-wide view fills 100 pixels.
        val radius = height / 2f

        // Draw the background
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, backgroundPaint)

        // Draw the progress
        canvas.drawRoundRect(0f, 0f, width.toFloat() * (progress / 100).toFloat(), height.toFloat(), radius, radius, progressPaint)
    }
}
