/*
 * Shows a picker for one date. onCreateView clamps the chosen time into minTime..maxTime, builds a
 * cancel and confirm row above a NumberPicker for each shown field, and loads the wheels. The
 * picked Calendar is the shared state: each wheel change writes every wheel into it, clamps it and
 * reloads all ranges, and confirm reads it at tap time. onStart then makes the dialog window full
 * width, at the bottom or the centre by mode.
 */
package com.elsazo.luckyomp.base.widget.date.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picker of one date with a wheel per shown field (displayTypes: 0 year, 1 month, 2 day), held
 * within minTime..maxTime; confirm hands the picked time to onConfirm. Built with [Builder]; mode 1
 * shows it at the bottom of the screen, else in the middle.
 */
class NormalDatePickerDialog : DialogFragment() {

    private var config = Builder()
    /**
     * Indexed by display type; types that are not shown stay null, and their fields keep the
     * time's values.
     */
    private val wheels = arrayOfNulls<NumberPicker>(3)
    /**
     * Changed in place and never cut to midnight, so confirm hands on selectedTime's time of day.
     */
    private val picked: Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // coerceIn throws when minTime is after maxTime.
        picked.timeInMillis = config.selectedTime.coerceIn(config.minTime, config.maxTime)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Neither button dismisses the dialog; the callbacks must do it, and a null callback makes
        // its button do nothing.
        buttons.addView(button(config.cancelText, config.cancelTextColor) { config.onCancel?.invoke() },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(button(config.confirmText, config.confirmTextColor) { config.onConfirm?.invoke(picked.timeInMillis) },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        val wheelRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        config.displayTypes.filter { it in 0..2 }.forEach { type ->
            wheels[type] = NumberPicker(context).apply {
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener { _, _, _ -> onWheelChanged() }
            }
            wheelRow.addView(wheels[type], LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(wheelRow)
        updateWheels()
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Full width and wrap height; mode 1 anchors the window to the bottom, and any other
            // value centres it.
            setGravity(if (config.mode == 1) Gravity.BOTTOM else Gravity.CENTER)
        }
    }

    private fun button(value: String, color: Int, onClick: () -> Unit) = TextView(requireContext()).apply {
        text = value
        textSize = 15f
        setTextColor(color)
        gravity = Gravity.CENTER
        setPadding(0, 36, 0, 36)
        setOnClickListener { onClick() }
    }

    private fun updateWheels() {
        val min = Calendar.getInstance().apply { timeInMillis = config.minTime }
        val max = Calendar.getInstance().apply { timeInMillis = config.maxTime }
        val year = picked.get(Calendar.YEAR)
        val month = picked.get(Calendar.MONTH) + 1
        setWheel(0, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year)
        setWheel(1, if (year == min.get(Calendar.YEAR)) min.get(Calendar.MONTH) + 1 else 1,
            if (year == max.get(Calendar.YEAR)) max.get(Calendar.MONTH) + 1 else 12, month)
        // The day wheel always spans the whole month; a day outside minTime..maxTime is pulled
        // back by the clamp in onWheelChanged, which then reloads the wheels.
        setWheel(2, 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH), picked.get(Calendar.DAY_OF_MONTH))
    }

    private fun setWheel(type: Int, from: Int, to: Int, value: Int) {
        val wheel = wheels[type] ?: return
        // Min drops to 0 first so each later set keeps min at or under max; example: old
        // 2023..2024 to new 1..12 goes 0..2024, then 0..12, then 1..12.
        wheel.minValue = 0
        wheel.maxValue = maxOf(from, to)
        wheel.minValue = from
        wheel.value = value.coerceIn(from, maxOf(from, to))
        // cyclic decides whether the wheel wraps from its last value back to its first.
        wheel.wrapSelectorWheel = config.cyclic
    }

    private fun onWheelChanged() {
        wheels[0]?.let { picked.set(Calendar.YEAR, it.value) }
        wheels[1]?.let {
            // Day 1 is set before the month so a long day can't spill into the next month: 31 Jan
            // with month 2 gives 1 Feb, then the day step makes it 28 Feb.
            picked.set(Calendar.DAY_OF_MONTH, 1)
            picked.set(Calendar.MONTH, it.value - 1)
        }
        wheels[2]?.let { picked.set(Calendar.DAY_OF_MONTH, minOf(it.value, picked.getActualMaximum(Calendar.DAY_OF_MONTH))) }
        // Any pick outside the bounds snaps back to the nearer bound before the wheels are
        // reloaded.
        picked.timeInMillis = picked.timeInMillis.coerceIn(config.minTime, config.maxTime)
        updateWheels()
    }

    class Builder {
        var cancelText = "取消"
        var confirmText = "确定"
        var cancelTextColor = Color.GRAY
        var confirmTextColor = Color.BLACK
        var selectedTime = System.currentTimeMillis()
        var minTime = 0L
        var maxTime = Long.MAX_VALUE
        var displayTypes = intArrayOf(0, 1, 2)
        /**
         * 1 shows the dialog at the bottom; any other value centres it.
         */
        var mode = 0
        var cyclic = false
        var onConfirm: ((Long) -> Unit)? = null
        var onCancel: (() -> Unit)? = null

        fun build() = NormalDatePickerDialog().also { it.config = this }
    }
}
