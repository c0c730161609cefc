/*
 * Binds the flexible home card, which is chosen for items with dataItemType 15 in group 1. It
 * takes the title and calendar text from a HomeFlexNewItem and reads an optional action button
 * from the card's extra JSON. showLoading swaps a rotating loading image for a CustomFlexNewView
 * that is filled from the card's details. Flex item taps dispatch event 1, the calendar dispatches
 * event 6 and the action button dispatches event 7. Every bind of a not-yet-refreshed item
 * dispatches event 2 with the holder's adapter position.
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
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.modules.common.refresh.RotatingImageView
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeFlexNewItem
import com.elsazo.luckyomp.modules.main.fragment.home.widget.CustomFlexNewView
import com.elsazo.mxbase.utils.ShapeUtils

class FlexNewDelegate : BaseItemDelegate() {

    override fun isForItemType(item: IItem, column: Int): Boolean {
        return item.dataItemType == 15
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flex_new_home
    }

    override fun isForGroupType(item: IItem, column: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, column: Int) {
        // Only HomeFlexNewItem is bound, and any other item returns before any view is touched.
        val typedItem = item as? HomeFlexNewItem ?: return

        holder.findViewById<View>(R.id.layoutView).background = ShapeUtils.createRoundedDrawable(dp(8), Color.WHITE)
        holder.findViewById<TextView>(R.id.titleView).text = typedItem.cardItem.cardTitle.orDefault()

        // calendar time
        holder.findViewById<View>(R.id.calendarLayout).background =
            ShapeUtils.createRoundedDrawable(dp(22), Color.parseColor("#0d091e76"))
        holder.findViewById<TextView>(R.id.calendarView).text = typedItem.timeContent

        // 操作按钮
        val actionLayout = holder.findViewById<View>(R.id.actionLayout)
        val actionView = holder.findViewById<TextView>(R.id.actionView)
        // INVISIBLE keeps the button's space in the layout. It is shown only when extra parses and
        // showAction is true, so blank or malformed extra leaves it hidden.
        actionLayout.visibility = View.INVISIBLE
        typedItem.cardItem.extra?.let { extra ->
            if (extra.isBlank()) {
                return@let
            }
            try {
                // Parse failures are caught and printed, so one bad extra string hides the action
                // but does not stop the rest of the card from binding.
                val jsonObject = JSON.parseObject(extra)
                val showAction = jsonObject.getBoolean("showAction")
                val actionContent = jsonObject.getString("actionContent")
                if (showAction) {
                    actionLayout.visibility = View.VISIBLE
                    actionView.text = actionContent.orDefault()
                    // The lambda reads holder.adapterPosition when the click happens, not at bind
                    // time, so event 7 gets the row's current position.
                    actionLayout.setOnClickListener { dispatchItemEvent(7, item, holder.adapterPosition, null) }
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }

        // flex view
        val flexView = holder.findViewById<CustomFlexNewView>(R.id.flexView)
        // 定义加载View
        val loadingView = holder.findViewById<RotatingImageView>(R.id.loadingView)
        // Both views use INVISIBLE rather than GONE so the card keeps its size. Starting and
        // stopping the rotation together with the visibility switch keeps a recycled holder from
        // spinning after loading ends.
        if (typedItem.showLoading) {
            loadingView.setVisibility(View.VISIBLE)
            flexView.setVisibility(View.INVISIBLE)
            //设置图片旋转动画
            loadingView.startRotation()
        } else {
            // 加载之后隐藏加载View显示flexView
            loadingView.setVisibility(View.INVISIBLE)
            flexView.setVisibility(View.VISIBLE)
            //清除动画
            loadingView.stopRotation()
        }

        // Each detail becomes FlexItem(title, content) in list order. A null details list turns
        // into an empty list, so setData is always called and never keeps the previous row's items
        // by being skipped.
        val dataItems = typedItem.cardItem.tabDataStructureDetails?.map {
            CustomFlexNewView.FlexItem(it.title, it.content)
        } ?: emptyList()
        flexView.setData(dataItems)

        // 设置点击事件
        flexView.setOnItemClickListener(object : CustomFlexNewView.OnFlexItemClickListener {
            override fun onItemClick(position: Int, flexItem: CustomFlexNewView.FlexItem) {
                // 处理点击事件
                dispatchItemEvent(1, item, position, null)
            }
        })


        // The calendar click sends event 6 with the adapter position read when the click happens.
        holder.findViewById<View>(R.id.calendarLayout).setOnClickListener {
            dispatchItemEvent(6, item, holder.adapterPosition, null)
        }


        // This uses holder.adapterPosition rather than the column argument, unlike the other home
        // delegates.
        if (!typedItem.isRefreshed) {
            this.dispatchItemEvent(2, item, holder.adapterPosition, null)
        }
    }
}
