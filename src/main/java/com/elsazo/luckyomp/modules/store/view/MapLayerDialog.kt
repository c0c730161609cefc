/*
 * Bottom sheet that lets the user pick a map layer type ("store", "recommend" or "mixed") and a
 * year range, then reports the choice through MapLayerClickListener. The current type, the time
 * tag and two indices into yearOptions are shared state. Click handlers and setSelection change
 * that state, and the style methods redraw the views from it. notifyLayerChanged turns the state
 * into a start/end year pair via resolveRange before calling the listener. Preset tags are
 * reported at once, a custom range is reported only from the confirm button, and setSelection
 * syncs the views to an outside choice without reporting it.
 */
package com.elsazo.luckyomp.modules.store.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.MapLayerDialogBinding
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.mxbase.utils.ToastUtils
import java.util.Calendar

class MapLayerDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * Receives the layer type, the start and end years as strings, and the time tag they were
     * derived from; for "recommend" the tag is UNDEFINED_VALUE.
     */
    interface MapLayerClickListener {
        fun onMapLayerClick(type: String, startTime: String, endTime: String, timeTag: String)
    }

    companion object {
        const val LOG_TAG = "MapLayerDialog"

        /**
         * First year offered by the pickers and the start of the ALL_RANGE span.
         */
        const val START_YEAR = 2008

        // 时间标签
        const val ALL_RANGE = "ALL"
        const val THIS_YEAR_RANGE = "THIS_YEAR"
        const val LAST_YEAR_RANGE = "LAST_YEAR"
        const val CUSTOM_RANGE = "CUSTOM"
        /**
         * Held in selectedType and selectedTimeTag before any choice, and as the tag of
         * "recommend"; it matches no tag view, so no tag is highlighted, and resolveRange falls
         * back to the picker years.
         */
        const val UNDEFINED_VALUE = "UNDEFINED"

        // 点击类型
        const val INIT_SOURCE = "init" // 初始化
        const val TYPE_SOURCE = "type" // 图层类型
        const val TAG_SOURCE = "tag" // 时间标签
    }

    /**
     * One entry per year from START_YEAR to the year at construction, e.g. 2008..2024 gives 17
     * strings with "2008" at index 0; built once, it backs both pickers.
     */
    private val yearOptions = createYearOptions()
    private var selectedType = UNDEFINED_VALUE
    private var selectedTimeTag = UNDEFINED_VALUE
    /**
     * Indices into yearOptions for the start and end pickers, kept in step by the picker listeners
     * and reset by updatePickers to the first and last entry.
     */
    private var startIndex = 0
    private var endIndex = 0
    var mapLayerClickListener: MapLayerClickListener? = null  // 图层点击回调
    var binding: MapLayerDialogBinding

    /**
     * The binding must exist before the other steps, which all read its views; updatePickers also
     * sets the indices that updateRangeText and resolveRange read.
     */
    init {
        binding = MapLayerDialogBinding.inflate(LayoutInflater.from(context), this, true)
        styleViews()       // 初始化样式
        updatePickers()    // 初始化时间选择
        bindListeners()    // 绑定监听
    }

    // region 样式和时间选择
    // 初始化控件样式
    private fun styleViews() {
        binding.contentContainer.background =
            ShapeUtils.createRoundedDrawable(
                12.dp,
                0,
                Color.parseColor("#F3F4FA"),
                Paint.Style.FILL
            )
        binding.headerCard.background = ShapeUtils.createRoundedDrawable(12.dp, Color.WHITE)
        binding.yearPickerRow.background = ShapeUtils.createRoundedDrawable(12.dp, Color.WHITE)
        binding.rangeText.background = ShapeUtils.createRoundedDrawable(20.dp, Color.parseColor("#F3F4FA"))
    }

    // 绑定监听事件
    private fun bindListeners() {
        binding.closeButton.setOnClickListener {
            dismissWithAnimation()
        }

        listOf(
            binding.storeTypeItem to "store",
            binding.recommendTypeItem to "recommend",
            binding.mixedTypeItem to "mixed"
        ).forEach { (view, type) ->
            view.setOnClickListener {
                selectType(type)
            }
        }

        listOf(
            binding.allRangeText to ALL_RANGE,
            binding.thisYearRangeText to THIS_YEAR_RANGE,
            binding.lastYearRangeText to LAST_YEAR_RANGE,
            binding.customRangeText to CUSTOM_RANGE
        ).forEach { (view, tag) ->
            view.setOnClickListener {
                onTimeTagChanged(tag, TAG_SOURCE)
            }
        }

        binding.confirmButton.setOnClickListener {
            // Confirm always means a custom range, so the tag is forced to CUSTOM_RANGE and
            // resolveRange reads the picker years.
            selectedTimeTag = CUSTOM_RANGE
            val (startTime, endTime) = resolveRange(selectedTimeTag)
            // Equal start and end years are accepted. An earlier end year keeps the dialog open
            // and is not applied.
            if (endTime.toIntOrDefault(0) <  startTime.toIntOrDefault(0)) {
                ToastUtils.show("结束时间应不小于开始时间")
                return@setOnClickListener
            }
            notifyLayerChanged()
            dismissWithAnimation()
        }
    }

    // 初始化时间选择器
    fun updatePickers() {
        // Resets both pickers to the whole span, start on the first year and end on the last, so
        // the range text shows e.g. "2008    -   2024" until the user scrolls.
        val maxIndex = yearOptions.size - 1

        startIndex = 0
        binding.startYearPicker.apply {
            maxValue = maxIndex
            minValue = 0
            setTextColor(Color.parseColor("#1D2129"))
            setSelectedTextColor(Color.parseColor("#191C27"))
            displayedValues = yearOptions
            value = startIndex
            // Each scroll updates the index at once, so resolveRange sees the picker position even
            // before confirm is pressed.
            setOnValueChangedListener { _, _, newVal ->
                startIndex = newVal
                updateRangeText()
            }
        }

        endIndex = maxIndex
        binding.endYearPicker.apply {
            maxValue = maxIndex
            minValue = 0
            setTextColor(Color.parseColor("#1D2129"))
            setSelectedTextColor(Color.parseColor("#191C27"))
            displayedValues = yearOptions
            value = endIndex
            setOnValueChangedListener { _, _, newVal ->
                endIndex = newVal
                updateRangeText()
            }
        }
        updateRangeText()
    }

    // 时间预设标签切换（ALL/THIS_YEAR/LAST_YEAR/CUSTOM）
    fun onTimeTagChanged(timeTag: String, clickSource: String) {
        // Only a repeated tap on the same tag is ignored; a type change or setSelection with an
        // unchanged tag still restyles and, for TYPE_SOURCE, reports again.
        if (clickSource == TAG_SOURCE && selectedTimeTag == timeTag) {
            Log2.logDefault(LOG_TAG, "重复点击相同时间标签：$timeTag，操作已忽略。")
            return
        }
        selectedTimeTag = timeTag
        updateTimeTagStyle(timeTag)
        Log2.logDefault(LOG_TAG, "时间标签已更新为：$timeTag，点击类型：$clickSource")
        when (clickSource) {
            // A type switch reports even under CUSTOM_RANGE, using whatever years the pickers
            // hold.
            TYPE_SOURCE -> {
                Log2.logDefault(LOG_TAG, "触发图层变化，时间标签：$timeTag")
                notifyLayerChanged()
            }

            INIT_SOURCE -> {
                Log2.logDefault(LOG_TAG, "初始化时间标签：$timeTag")
            }

            TAG_SOURCE -> {
                Log2.logDefault(LOG_TAG, "触发时间标签变化，时间标签：$timeTag")
                // A custom tag only reveals the pickers and the confirm button; the listener waits
                // for confirm.
                if (timeTag == CUSTOM_RANGE) {
                    Log2.logDefault(LOG_TAG, "进入自定义时间选择模式。")
                } else {
                    notifyLayerChanged()
                }
            }

            else -> {
                Log2.warnWithThrowable(LOG_TAG, "未知的操作类型：$clickSource，未执行任何逻辑。")
            }
        }
    }

    // 更新图层类型选中态
    fun selectType(type: String, notify: Boolean = true) {
        // Tapping the current type does nothing, so no report is sent.
        if (selectedType == type) return
        val lastType = selectedType
        selectedType = type
        // Restyling first matters: for "recommend" it resets the pickers, so the report below
        // carries the full span through resolveRange's fallback, e.g. "2008" to the current year.
        updateTypeStyle(type)
        
        if (notify) {
            if (type == "recommend") {
                // 推荐门店不使用时间过滤
                selectedTimeTag = UNDEFINED_VALUE
                notifyLayerChanged()
            } else {
                // 切换类型时触发图层变化
                val timeTag = if (lastType == "recommend") ALL_RANGE else selectedTimeTag
                onTimeTagChanged(timeTag, TYPE_SOURCE)
            }
        }
    }

    // 通知图层变化
    fun notifyLayerChanged() {
        // Reads the type and tag at call time, so callers update selectedType and selectedTimeTag
        // first; with no listener set nothing happens.
        val (startTime, endTime) = resolveRange(selectedTimeTag)
        mapLayerClickListener?.onMapLayerClick(selectedType, startTime, endTime, selectedTimeTag)
    }

    fun setSelection(type: String, timeTag: String) {
        // The sheet is shown even when the selection already matches, in which case nothing is
        // restyled.
        show()
        if (selectedType == type && selectedTimeTag == timeTag) return
        // notify = false together with INIT_SOURCE restyles the views without calling the
        // listener.
        selectType(type, false)
        onTimeTagChanged(timeTag, INIT_SOURCE)
    }

    // 设置自定义时间选择可见性
    fun setCustomRangeVisible(visible: Boolean) {
        if (visible) {
            binding.customRangeRow.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.VISIBLE
        } else {
            binding.customRangeRow.visibility = View.GONE
            binding.confirmButton.visibility = View.GONE
        }
    }

    // 设置年份选择可见性
    fun setYearPickerVisible(visible: Boolean) {
        // The confirm button is hidden on every type change; updateTimeTagStyle shows it again
        // only for CUSTOM_RANGE.
        binding.confirmButton.visibility = View.GONE
        if (visible) {
            binding.yearPickerRow.visibility = View.VISIBLE
        } else {
            binding.yearPickerRow.visibility = View.GONE
        }
    }

    // 更新类型选中态
    fun updateTypeStyle(type: String) {
        // 推荐门店不需要时间选择
        if (type == "recommend") {
            updatePickers()
            setYearPickerVisible(false)
        } else {
            setYearPickerVisible(true)
        }
        // An unknown type matches no item, so every item is drawn unselected.
        val selectedView = when (type) {
            "store" -> binding.storeTypeItem
            "recommend" -> binding.recommendTypeItem
            "mixed" -> binding.mixedTypeItem
            else -> null
        }
        listOf(
            binding.storeTypeItem to binding.storeTypeLabel,
            binding.recommendTypeItem to binding.recommendTypeLabel,
            binding.mixedTypeItem to binding.mixedTypeLabel
        ).forEach { (itemView, labelView) ->
            if (itemView === selectedView) {
                itemView.setBackgroundResource(R.drawable.background_map_current)
                labelView.setTextColor(Color.parseColor("#FC3F41"))
                labelView.setTypeface(null, Typeface.BOLD)
            } else {
                itemView.setBackgroundResource(R.drawable.background_map_normal)
                labelView.setTextColor(Color.parseColor("#5A6073"))
                labelView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    // 更新时间标签选中态
    fun updateTimeTagStyle(timeTag: String) {
        setCustomRangeVisible(timeTag == CUSTOM_RANGE)
        val rangeViews = mapOf(
            ALL_RANGE to binding.allRangeText,
            THIS_YEAR_RANGE to binding.thisYearRangeText,
            LAST_YEAR_RANGE to binding.lastYearRangeText,
            CUSTOM_RANGE to binding.customRangeText
        )
        // UNDEFINED_VALUE matches no key here, so every tag is drawn unselected.
        rangeViews.forEach { (tag, view) ->
            if (tag == timeTag) {
                view.background = ShapeUtils.createStrokeRoundRectDrawable(
                    20.dp,
                    1.dp,
                    Color.parseColor("#FC3F41"),
                    Color.parseColor("#FFF8F8")
                )
                view.setTextColor(Color.parseColor("#FC3F41"))
                view.setTypeface(null, Typeface.BOLD)
            } else {
                view.background = ShapeUtils.createRoundedDrawable(20.dp, Color.parseColor("#F3F4FA"))
                view.setTextColor(Color.parseColor("#5A6073"))
                view.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    fun updateRangeText() {
        // Both indices stay within yearOptions because the pickers are bounded to 0..size-1.
        val startTime = yearOptions[startIndex]
        val endTime = yearOptions[endIndex]
        binding.rangeText.text = "$startTime    -   $endTime"
    }

    fun createYearOptions(): Array<String> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return (START_YEAR..currentYear).map { it.toString() }.toTypedArray()
    }

    fun resolveRange(timeTag: String): Pair<String, String> {
        // Preset ranges use the year at call time, e.g. in 2024 THIS_YEAR gives "2024"–"2024",
        // LAST_YEAR "2023"–"2023" and ALL "2008"–"2024"; any other tag, including CUSTOM_RANGE and
        // UNDEFINED_VALUE, takes the years under the pickers.
        val currentTime = Calendar.getInstance().get(Calendar.YEAR).toString()
        return when (timeTag) {
            THIS_YEAR_RANGE -> currentTime to currentTime
            LAST_YEAR_RANGE -> (currentTime.toIntOrDefault() - 1).toString().let { lastYearTime -> lastYearTime to lastYearTime }
            ALL_RANGE -> START_YEAR.toString() to currentTime
            else -> yearOptions[startIndex] to yearOptions[endIndex]
        }
    }

    /**
     * isDrag is passed straight to BaseBottomView.dismiss.
     */
    fun dismissWithAnimation(isDrag: Boolean = false) {
        dismiss(isDrag)
    }

}
