/*
 * Shows a date range picker built from a Builder's settings. onCreateView turns the start and end
 * times into start-of-day values in picked, then builds the title, one or two tabs, a NumberPicker
 * for each shown field and the buttons. picked and editing are the shared state. selectTab chooses
 * which of the two dates the wheels edit, updateWheels loads that date into the wheels with ranges
 * cut to minTime and maxTime, and onWheelChanged writes the wheels back into it and refreshes both
 * wheels and tab texts. The positive button reads picked only when tapped, so it hands on the
 * latest wheel positions.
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date range picker shown as a dialog: a start and an end tab, each picked with year, month and day
 * wheels (the display types 0, 1, 2) between the minimum and maximum time. The positive button
 * hands back the start and end as the start of their days; in single mode there is one date, given
 * as both. Built through Builder.
 */
class DatePickerDialog : DialogFragment() {

    /**
     * Replaced by Builder.build with the builder itself; onCreateView reads it, so a setter called
     * on that builder after build but before the view is made still takes effect.
     */
    private var config = Builder()
    /**
     * Start (index 0) and end (index 1) as start-of-day millis; in single mode only index 0 is
     * ever edited.
     */
    private val picked = longArrayOf(0L, 0L)
    /**
     * Index into picked of the date the wheels show and change; only selectTab sets it.
     */
    private var editing = 0
    /**
     * Start and end tab views; index 1 stays null in single mode, which the null-safe calls allow.
     */
    private val tabs = arrayOfNulls<TextView>(2)
    /**
     * Indexed by display type (0 year, 1 month, 2 day); a type left out of displayTypes keeps a
     * null slot, and its field of the date is never changed by the wheels.
     */
    private val wheels = arrayOfNulls<NumberPicker>(3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Times are cut to midnight of their day in the default time zone, so two times on the
        // same day compare equal, as the tab choice below needs.
        picked[0] = startOfDay(config.startTime)
        picked[1] = if (config.singleMode) picked[0] else startOfDay(config.endTime)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(config.backgroundColor)
            setPadding(32, 32, 32, 32)
        }
        root.addView(text(config.title, 17f, config.selectedTextColor))
        // The subtitle row is left out when empty; the title row is always added.
        if (config.subTitle.isNotEmpty()) root.addView(text(config.subTitle, 12f, config.normalTextColor))
        val tabRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Single mode gets only the start tab, so editing stays 0.
        val tabCount = if (config.singleMode) 1 else 2
        for (i in 0 until tabCount) {
            tabs[i] = text("", 15f, config.normalTextColor).apply {
                setPadding(0, 24, 0, 24)
                // i is captured per tab, so each tab selects its own index.
                setOnClickListener { selectTab(i) }
            }
            tabRow.addView(tabs[i], LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(tabRow)
        val wheelRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Types outside 0..2 are dropped, and the order of displayTypes sets the order of the
        // wheels; a repeated type adds a second picker, and only the last one is kept in wheels.
        config.displayTypes.filter { it in 0..2 }.forEach { type ->
            wheels[type] = NumberPicker(context).apply {
                // Blocks focus on the picker's inner text field, so values change by scrolling,
                // not by typing.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                // Any wheel change rebuilds the date from all wheels, not just the one that moved.
                setOnValueChangedListener { _, _, _ -> onWheelChanged() }
            }
            wheelRow.addView(wheels[type], LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (config.showLabel) wheelRow.addView(text(LABELS[type], 15f, config.normalTextColor))
        }
        root.addView(wheelRow)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(text(config.negativeText.ifEmpty { "取消" }, 15f, config.normalTextColor).apply {
            setPadding(0, 24, 0, 0)
            // invoke() returns Unit, which is not null, so the dialog dismisses itself only when
            // no negative listener is set; a listener that is set must dismiss it.
            setOnClickListener { config.negativeListener?.invoke() ?: dismissAllowingStateLoss() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(text(config.positiveText, 15f, config.selectedTextColor).apply {
            setPadding(0, 24, 0, 0)
            setOnClickListener {
                // The positive button never dismisses the dialog itself; in single mode picked[1]
                // is never edited, so the start is sent as both values.
                val end = if (config.singleMode) picked[0] else picked[1]
                config.positiveListener?.invoke(picked[0], end)
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        // Opens on the end tab when the current time is the end of a range, else on the start.
        val current = startOfDay(config.currentTime)
        // Example: start 3 May, end 9 May and current 9 May open the end tab; current 3 May, or a
        // start equal to the end, opens the start tab.
        selectTab(if (!config.singleMode && current == picked[1] && current != picked[0]) 1 else 0)
        return root
    }

    /**
     * Builds every label and button of the dialog as centred text; size is in sp, as
     * TextView.textSize takes it.
     */
    private fun text(value: String, size: Float, color: Int) = TextView(requireContext()).apply {
        text = value
        textSize = size
        gravity = Gravity.CENTER
        setTextColor(color)
    }

    private fun selectTab(index: Int) {
        editing = index
        // Colours the chosen tab; the null tab of single mode is skipped.
        tabs.forEachIndexed { i, tab -> tab?.setTextColor(if (i == index) config.selectedTextColor else config.normalTextColor) }
        // The wheels are loaded before the tab texts; the tabs always show both dates, whichever
        // is selected.
        updateWheels()
        updateTabs()
    }

    /** Sets the wheels' ranges and values from the date being edited, kept within min and max. */
    private fun updateWheels() {
        val date = Calendar.getInstance().apply { timeInMillis = picked[editing] }
        val min = Calendar.getInstance().apply { timeInMillis = config.minTime }
        val max = Calendar.getInstance().apply { timeInMillis = config.maxTime }
        val year = date.get(Calendar.YEAR)
        // The +1 turns Calendar's 0-based month into the 1..12 the month wheel shows.
        val month = date.get(Calendar.MONTH) + 1
        setWheel(0, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year)
        // Example: with minTime 15 Mar 2023 and maxTime 10 Aug 2024, a 2023 date gets months
        // 3..12, a 2024 date months 1..8, any year between 1..12.
        setWheel(1, if (year == min.get(Calendar.YEAR)) min.get(Calendar.MONTH) + 1 else 1,
            if (year == max.get(Calendar.YEAR)) max.get(Calendar.MONTH) + 1 else 12, month)
        val sameMinMonth = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1
        val sameMaxMonth = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1
        // Starts at minTime's day only in minTime's month and ends at maxTime's day only in
        // maxTime's month, else spans 1 to the month's length; in the example, March 2023 gives
        // 15..31 and August 2024 gives 1..10.
        setWheel(2, if (sameMinMonth) min.get(Calendar.DAY_OF_MONTH) else 1,
            if (sameMaxMonth) max.get(Calendar.DAY_OF_MONTH) else date.getActualMaximum(Calendar.DAY_OF_MONTH),
            date.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Sets one wheel's range and value and skips a wheel that is not shown; the top is at least
     * from, so the range is never reversed, and value is pulled into the range.
     */
    private fun setWheel(type: Int, from: Int, to: Int, value: Int) {
        val wheel = wheels[type] ?: return
        val top = maxOf(from, to)
        // When the new range starts above the current top, the top is raised first so min never
        // stands above max between the two sets; example: old 1..12, new 2023..2024 sets max 2024,
        // then min 2023, and old 2023..2024 to new 1..12 goes 1..2024, then 1..12.
        if (from > wheel.maxValue) {
            wheel.maxValue = top
            wheel.minValue = from
        } else {
            wheel.minValue = from
            wheel.maxValue = top
        }
        wheel.value = value.coerceIn(from, top)
    }

    private fun onWheelChanged() {
        // Starts from the date being edited, so fields without a wheel keep their value.
        val date = Calendar.getInstance().apply { timeInMillis = picked[editing] }
        wheels[0]?.let { date.set(Calendar.YEAR, it.value) }
        wheels[1]?.let {
            // Day 1 is set before the month, so a day past the new month's end can't roll the date
            // over: 31 Jan with the month moved to 2 would give 3 Mar, but with day 1 first it
            // gives 1 Feb, and the day step below caps 31 at 28.
            date.set(Calendar.DAY_OF_MONTH, 1)
            date.set(Calendar.MONTH, it.value - 1)
        }
        wheels[2]?.let { date.set(Calendar.DAY_OF_MONTH, minOf(it.value, date.getActualMaximum(Calendar.DAY_OF_MONTH))) }
        // Held within minTime..maxTime (coerceIn throws if minTime is after maxTime) and cut to
        // midnight; the wheels are then reloaded, since a new year or month can change their
        // ranges.
        picked[editing] = startOfDay(date.timeInMillis.coerceIn(config.minTime, config.maxTime))
        updateWheels()
        updateTabs()
    }

    private fun updateTabs() {
        // SimpleDateFormat.format takes the Long millis as a Number; the pattern is
        // config.dateFormat in the default locale.
        val format = SimpleDateFormat(config.dateFormat, Locale.getDefault())
        tabs[0]?.text = format.format(picked[0])
        tabs[1]?.text = format.format(picked[1])
    }

    /**
     * Midnight of the given time's day in the default time zone, for example 14:30 on a day gives
     * 00:00 of that day.
     */
    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private companion object {
        /** Unit labels shown after the year, month and day wheels. */
        val LABELS = arrayOf("年", "月", "日")
    }

    /**
     * Settings read by the dialog; each setter returns the builder so calls chain. Defaults are
     * single mode, no bounds (0 to Long.MAX_VALUE) and all three wheels.
     */
    class Builder {
        internal var backgroundColor = Color.WHITE
        internal var showLabel = true
        internal var normalTextColor = Color.GRAY
        internal var selectedTextColor = Color.BLACK
        /**
         * Taken when the Builder is made, not when the dialog opens, as are endTime and
         * currentTime.
         */
        internal var startTime = System.currentTimeMillis()
        internal var endTime = System.currentTimeMillis()
        internal var currentTime = System.currentTimeMillis()
        internal var minTime = 0L
        internal var maxTime = Long.MAX_VALUE
        internal var dateFormat = "yyyy-MM-dd"
        /**
         * 0 year, 1 month, 2 day, in the order the wheels appear.
         */
        internal var displayTypes = intArrayOf(0, 1, 2)
        internal var title = ""
        internal var subTitle = ""
        internal var singleMode = true
        internal var positiveText = "确定"
        internal var positiveListener: ((Long, Long) -> Unit)? = null
        /**
         * Empty means the cancel button shows its built-in text.
         */
        internal var negativeText = ""
        internal var negativeListener: (() -> Unit)? = null

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setShowLabel(show: Boolean) = apply { showLabel = show }
        fun setNormalTextColor(color: Int) = apply { normalTextColor = color }
        fun setSelectedTextColor(color: Int) = apply { selectedTextColor = color }
        fun setStartTime(time: Long) = apply { startTime = time }
        fun setEndTime(time: Long) = apply { endTime = time }
        fun setCurrentTime(time: Long) = apply { currentTime = time }
        fun setMinTime(time: Long) = apply { minTime = time }
        fun setMaxTime(time: Long) = apply { maxTime = time }
        fun setDateFormat(format: String) = apply { dateFormat = format }
        fun setDisplayTypes(vararg types: Int) = apply { displayTypes = types }
        fun setTitle(text: String) = apply { title = text }
        fun setSubTitle(text: String) = apply { subTitle = text }
        fun setSingleMode(single: Boolean) = apply { singleMode = single }
        fun setPositiveButton(text: String, listener: (Long, Long) -> Unit) = apply {
            positiveText = text
            positiveListener = listener
        }
        fun setNegativeButton(text: String, listener: () -> Unit) = apply {
            negativeText = text
            negativeListener = listener
        }

        /**
         * The dialog keeps this builder itself, not a copy.
         */
        fun build(): DatePickerDialog = DatePickerDialog().also { it.config = this }
    }
}
