package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem
import com.elsazo.luckyomp.modules.main.fragment.home.widget.CustomFlexNewView
import com.elsazo.mxbase.utils.ShapeUtils

/**
 * Common ground of the home card delegates written for one item type of group 1: the white
 * rounded card, the card title, detail rows and cells that report a tap as event 1 with the
 * detail index, the per-card date bar (event 6) and the lazy fill request (event 2) while the
 * item is not refreshed.
 */
abstract class BaseHomeCardDelegate(private val itemType: Int, private val layoutId: Int) : BaseItemDelegate() {

    override fun isForGroupType(item: IItem?, position: Int): Boolean = item?.dataGroupType == 1

    override fun isForItemType(item: IItem?, position: Int): Boolean = item?.dataItemType == itemType

    override fun getLayoutId(): Int = layoutId

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        val model = item as? MainBaseItem ?: return
        holder.findViewById<View>(R.id.layoutView)?.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)
        holder.findViewById<TextView>(R.id.titleView)?.text = model.cardItem?.cardTitle.orDefault()
        bindCard(holder, model, model.cardItem?.tabDataStructureDetails ?: emptyList())
        if (!model.isRefreshed) {
            dispatchItemEvent(2, item, holder.adapterPosition, null)
        }
    }

    abstract fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>)

    /**
     * Shows the details as value cells; a tap on a cell reports event 1 with its index in the card's
     * details, the cells starting at index first.
     */
    fun bindCells(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>, first: Int = 0) {
        val flexView = holder.findViewById<CustomFlexNewView>(R.id.flexView)
        flexView.setData(details.map { CustomFlexNewView.FlexItem(it.title, it.content) })
        flexView.setOnItemClickListener(object : CustomFlexNewView.OnFlexItemClickListener {
            override fun onItemClick(position: Int, flexItem: CustomFlexNewView.FlexItem) {
                dispatchItemEvent(1, item, first + position, null)
            }
        })
    }

    /** Fills listLayout with one row per detail: title on the left, content and sub content on the right. */
    fun bindRows(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        val listLayout = holder.findViewById<LinearLayout>(R.id.listLayout)
        listLayout.removeAllViews()
        details.forEachIndexed { index, detail ->
            val row = LayoutInflater.from(holder.context).inflate(R.layout.item_row_home, listLayout, false)
            row.findViewById<TextView>(R.id.titleView).text = detail.title.orDefault()
            row.findViewById<TextView>(R.id.contentView).text = detail.content.orDefault()
            row.findViewById<TextView>(R.id.subContentView).text = detail.subContent.orDefault()
            row.setOnClickListener { dispatchItemEvent(1, item, index, null) }
            listLayout.addView(row)
        }
    }

    /** The card's own date bar: its range text, a tap opens the picker (event 6), and the loading mark. */
    fun bindDateBar(holder: BaseViewHolder, item: MainDateBaseItem) {
        val calendarLayout = holder.findViewById<View>(R.id.calendarLayout)
        calendarLayout.background = ShapeUtils.createRoundedDrawable(22.dp, Color.parseColor("#0d091e76"))
        holder.findViewById<TextView>(R.id.calendarView).text = item.timeContent
        calendarLayout.setOnClickListener { dispatchItemEvent(6, item, holder.adapterPosition, null) }
        holder.findViewById<View>(R.id.loadingView).visibility = if (item.showLoading) View.VISIBLE else View.GONE
    }
}
