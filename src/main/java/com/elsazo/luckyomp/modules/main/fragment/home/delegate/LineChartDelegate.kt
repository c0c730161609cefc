/*
 * Binds a home-screen line-chart card of group 1 and item type 9 into a white rounded panel. The
 * panel shows the card title, a date read from the card's JSON extra, and a SaleLineChart with one
 * point per tab detail. Unlike the limit card, it dispatches event code 2 whenever the item is not
 * yet refreshed, without checking for a refresh url.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.home.widget.Line.LineDataPoint
import com.elsazo.luckyomp.modules.main.fragment.home.widget.Line.SaleLineChart
import com.elsazo.mxbase.utils.ShapeUtils

class LineChartDelegate : BaseItemDelegate() {

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int): Unit = with(holder) {
        val titleView = findViewById<TextView>(R.id.titleView)
        val timeView = findViewById<TextView>(R.id.timeView)
        val chart = findViewById<SaleLineChart>(R.id.lineChartView)
        val layoutView = itemView.findViewById<View>(R.id.layoutView)
        layoutView.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)
        val lineChartItem = item as? MainBaseItem
        lineChartItem?.apply {
            titleView.text = cardItem.cardTitle.orDefault()
            // extra is a JSON object that carries the date shown next to the title
            cardItem?.extra?.let {extra->
                if(extra.isNotEmpty()){
                    // A malformed extra is caught and its stack trace printed, so the chart below
                    // is still filled.
                    try {
                        // fastjson reads extra as an object, and a missing date key gives null, so
                        // timeView is not set.
                        JSON.parseObject(extra).getString("date")?.let {
                            timeView.text = it.orDefault()
                        }
                    }catch (exception:Exception){
                        exception.printStackTrace()
                    }

                }
            }

            // Points keep the order of tabDataStructureDetails, and each is labelled with its
            // detail title; for example, contents "12.5" and "8" become 12.5f and 8f.
            val list = mutableListOf<LineDataPoint>()
            // A null, blank or non-numeric content plots as 0f.
            cardItem?.tabDataStructureDetails?.forEachIndexed { _, detail ->
                list.add(LineDataPoint(detail.title,detail.content?.toFloatOrNull()?:0f))
            }
            // The chart gets a new list on each bind, so a recycled view shows only this card's
            // points, and a card with no details gets an empty list.
            chart.setSaleData(list)
            if (!isRefreshed) {
                // This is sent on every bind until isRefreshed is true, and it carries the adapter
                // position.
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun isForGroupType(
        item: IItem?,
        position: Int
    ): Boolean = item?.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_line_home

    override fun isForItemType(item: IItem?, position: Int): Boolean =
        item?.dataItemType == 9
}
