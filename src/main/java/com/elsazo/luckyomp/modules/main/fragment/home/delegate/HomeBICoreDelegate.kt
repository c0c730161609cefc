/*
 * Binds a home card that shows four metrics in fixed slots (sale, income, order and price views),
 * each with a value, a day ratio and a week ratio. onBindView takes the card from a MainBaseItem
 * and parses the extra JSON of the first four tab entries into BICoreData objects, one per slot.
 * buildRatioText turns each ratio string into signed, colored text. Arrow taps go through
 * onArrowClick, which builds a MainBaseJumpItem from the card's jump fields and dispatches event
 * 1. While the item is not yet refreshed, each bind dispatches event 2.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.toDoubleOrDefault
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainBaseJumpItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeBICoreDataItem
import com.elsazo.mxbase.utils.ShapeUtils

/**
 * 大数盘
 */
class HomeBICoreDelegate : BaseItemDelegate() {
    /**
     * These labels prefix every ratio text; buildRatioText starts the color span at the label's
     * length, so changing a label moves the span with it.
     */
    private val dayRatioLabel = "日环比"
    private val weekRatioLabel = "周同比"

    /**
     * Accepts only non-null items whose group type is 1.
     */
    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_bi_core_data
    }

    /**
     * Accepts only non-null items whose item type is 21.
     */
    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 21
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        val titleView: TextView = holder.findViewById(R.id.titleView)
        val arrowView: ImageView = holder.findViewById(R.id.arrowView)
        val emptyLayout: View = holder.findViewById(R.id.emptyLayout)
        val saleTitleView: TextView = holder.findViewById(R.id.saleTitleView)
        val saleView: TextView = holder.findViewById(R.id.saleView)
        val saleDayView: TextView = holder.findViewById(R.id.saleDayView)
        val saleWeekView: TextView = holder.findViewById(R.id.saleWeekView)
        val incomeTitleView: TextView = holder.findViewById(R.id.incomeTitleView)
        val incomeView: TextView = holder.findViewById(R.id.incomeView)
        val incomeDayView: TextView = holder.findViewById(R.id.incomeDayView)
        val incomeWeekView: TextView = holder.findViewById(R.id.incomeWeekView)
        val orderTitleView: TextView = holder.findViewById(R.id.orderTitleView)
        val orderView: TextView = holder.findViewById(R.id.orderView)
        val orderDayView: TextView = holder.findViewById(R.id.orderDayView)
        val orderWeekView: TextView = holder.findViewById(R.id.orderWeekView)
        val priceTitleView: TextView = holder.findViewById(R.id.priceTitleView)
        val priceView: TextView = holder.findViewById(R.id.priceView)
        val priceDayView: TextView = holder.findViewById(R.id.priceDayView)
        val priceWeekView: TextView = holder.findViewById(R.id.priceWeekView)
        val layoutView: View = holder.findViewById(R.id.layoutView)
        // The rounded white background is rebuilt on every bind.
        layoutView.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)

        val card = (item as? MainBaseItem)?.cardItem
        // The empty layout shows when the card, its detail list or the list's contents are
        // missing; the slots below are still filled with placeholders in that case.
        emptyLayout.isVisible = (card?.tabDataStructureDetails?.isNotEmpty() != true)

        (item as? MainBaseItem)?.let {
            titleView.text = it.cardItem?.cardTitle?.orDefault()

            // The loop always runs four times whatever the list length: getOrNull yields null for
            // missing indices, and entries past the fourth are ignored. For example, a two-entry
            // list leaves slots 2 and 3 on their fallbacks.
            for (i in 0 until 4) {
                val obj = it.cardItem?.tabDataStructureDetails?.getOrNull(i)
                val data = if (obj != null) {
                    try {
                        // Any exception while parsing or converting the extra JSON is caught and
                        // leaves the slot without data.
                        JSON.parseObject(obj.extra).toJavaObject(HomeBICoreDataItem.BICoreData::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                when (i) {
                    0 -> {
                        // Slot 0's title falls back to "--"; the titles of slots 1 to 3 use
                        // orDefault() with no explicit fallback.
                        saleTitleView.text = data?.dataName.orDefault("--")
                        saleView.text = data?.data.orDefault("--")
                        saleDayView.text = buildRatioText(dayRatioLabel, data?.daySequential)
                        saleWeekView.text = buildRatioText(weekRatioLabel, data?.weekSequential)
                    }
                    1 -> {
                        incomeTitleView.text = data?.dataName.orDefault()
                        incomeView.text = data?.data.orDefault("--")
                        incomeDayView.text = buildRatioText(dayRatioLabel, data?.daySequential)
                        incomeWeekView.text = buildRatioText(weekRatioLabel, data?.weekSequential)
                    }
                    2 -> {
                        orderTitleView.text = data?.dataName.orDefault()
                        orderView.text = data?.data.orDefault("--")
                        orderDayView.text = buildRatioText(dayRatioLabel, data?.daySequential)
                        orderWeekView.text = buildRatioText(weekRatioLabel, data?.weekSequential)
                    }
                    3 -> {
                        priceTitleView.text = data?.dataName.orDefault()
                        priceView.text = data?.data.orDefault("--")
                        priceDayView.text = buildRatioText(dayRatioLabel, data?.daySequential)
                        priceWeekView.text = buildRatioText(weekRatioLabel, data?.weekSequential)
                    }
                }
            }

            // The listener is replaced on each bind, so a recycled holder always points at the
            // current item.
            arrowView.setOnClickListener { v -> onArrowClick(item, v) }

            // Dispatches event 2 with the adapter position on every bind until the item reports
            // isRefreshed().
            if (!it.isRefreshed()) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    /**
     * 格式化环比/同比文本
     * 规则：
     *  - 为空 -> "label --"
     *  - 当前值 < 0 -> "label-8.20%"（绿色）
     *  - 当前值 >= 0 -> "label+8.20%"（红色）
     */
    private fun buildRatioText(label: String, valueStr: String?): SpannableString {

        // Null or blank input gives the label plus " --" with no color span.
        if (valueStr.isNullOrBlank()) {
            return SpannableString("$label --")
        }

        // A string that does not parse becomes 0.0, so it is treated as non-negative and gets a
        // "+" and the default color.
        val current = valueStr.toDoubleOrDefault(0.0)
        val defaultColor = Color.parseColor("#FFFC3F41")
        val textColor = if (current < 0) Color.parseColor("#FF0AD388") else defaultColor

        // A negative value already carries its "-", so only non-negative values get an explicit
        // "+". The string is appended as given: "-3.5" gives "日环比-3.5%", and "0" gives "日环比+0%".
        val text = if (current < 0) {
            "$label${valueStr}%"
        } else {
            "$label+${valueStr}%"
        }

        val spannableString = SpannableString(text)
        try {
            // The span covers everything after the label (sign, number and "%"). For "周同比+8.2%"
            // the label is 3 chars and the text is 8, so the span is [3, 8).
            spannableString.setSpan(
                ForegroundColorSpan(textColor),
                label.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spannableString
    }

    private fun onArrowClick(item: IItem, view: View) {
        // Builds a jump item from the card's jump, isAuth and thirdAuthUrl, and dispatches it as
        // event 1 with position 0.
        val dataItem = (item as MainBaseItem)
        dispatchItemEvent(
            1,
            MainBaseJumpItem.createItem(
                dataItem.cardItem.jump,
                dataItem.cardItem.isAuth,
                dataItem.cardItem.thirdAuthUrl
            ),
            0,
            null
        )
    }
}
