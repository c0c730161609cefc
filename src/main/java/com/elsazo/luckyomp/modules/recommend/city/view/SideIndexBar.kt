/*
 * A custom view that splits its height evenly among the index letters, draws each letter centred
 * in its slot, and maps a touch's y to a slot. Callers set the letters with setIndexItems, plus an
 * optional listener and overlay TextView. current remembers the slot last reported, so a drag
 * calls back only when it crosses into a new slot.
 */
package com.elsazo.luckyomp.modules.recommend.city.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.base.utils.DensityUtils

/**
 * The letter index beside the city list: the letters are drawn top to bottom; touching or dragging
 * over one reports it to the listener and shows it in the overlay text view until the finger lifts.
 */
class SideIndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnIndexChangedListener {
        fun onIndexChanged(index: String?, position: Int)
    }

    private val items = mutableListOf<String>()
    private var listener: OnIndexChangedListener? = null
    private var overlayTextView: TextView? = null
    /**
     * -1 means no slot is pressed, so the first touch always reports.
     */
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.dp2px(11f).toFloat()
        color = Color.parseColor("#7C8AA1")
        textAlign = Paint.Align.CENTER
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener) {
        this.listener = listener
    }

    fun setOverlayTextView(view: TextView) {
        overlayTextView = view
    }

    fun setIndexItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val itemHeight = height.toFloat() / items.size
        // The baseline is the slot top plus half of (slot height + text size); for example, a slot
        // of 40 with text size 30 puts slot 0's baseline at 35.
        items.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, itemHeight * i + (itemHeight + paint.textSize) / 2f, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // y divided by height, times the letter count, picks the slot. Clamping keeps
                // drags above or below the bar on the end letters. For example, 26 letters, height
                // 520 and y 130 give 6.5, truncated to 6.
                val index = (event.y / height * items.size).toInt().coerceIn(0, items.size - 1)
                if (index != current) {
                    current = index
                    overlayTextView?.text = items[index]
                    overlayTextView?.visibility = VISIBLE
                    listener?.onIndexChanged(items[index], index)
                }
            }
            else -> {
                // Up, cancel and every other action hide the overlay and reset current.
                current = -1
                overlayTextView?.visibility = GONE
            }
        }
        return true
    }
}
