/*
 * Renders one contact-person search row for each ContractPersonItem, giving the row an outlined,
 * rounded background and filling name, phone and shop-count text from the item's data. A click on
 * the row goes out through dispatchItemEvent with event type 1, together with the item and the
 * position it was bound at.
 */
package com.elsazo.luckyomp.modules.store.search.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.store.model.ContractPersonItem
import com.elsazo.mxbase.utils.ShapeUtils

class ContractPersonAdapter(context: Context, val dataList: List<IItem>) :
    SimpleItemAdapter(context, dataList) {


    override fun getItemLayout(): Int {
        return R.layout.item_contract_person_search
    }


    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // Items of any other type, or a null holder, leave the row untouched, so a recycled view
        // keeps whatever it showed before.
        if (item !is ContractPersonItem || holder == null) {
            return
        }
        val layoutView = holder.findViewById<View>(R.id.layoutView)
        val nameView = holder.findViewById<TextView>(R.id.nameView)
        val phoneView = holder.findViewById<TextView>(R.id.phoneView)
        val countView = holder.findViewById<TextView>(R.id.countView)
        // A fresh drawable is built on every bind, using two dp sizes, a light stroke colour and a
        // white fill.
        val background = ShapeUtils.createStrokeRoundRectDrawable(
            dp(2), dp(1),
            Color.parseColor("#E8EBF3"), Color.parseColor("#FFFFFF")
        )
        layoutView.background = background
        // Each field passes through orDefault with "--" as the placeholder, for when data or the
        // field is absent.
        nameView.text = item.data?.employeeName.orDefault("--")
        phoneView.text = item.data?.mobilePhone.orDefault("--")
        // The count is placed inside a fixed label, so a contractShopNum of 5 shows 5 between the
        // label's prefix and suffix.
        countView.text = "合约门店：${item.data?.contractShopNum.orDefault("--")}家"
        // event type 1: the item was clicked
        layoutView.setOnClickListener {
            // The listener captures the position at bind time, not at click time.
            dispatchItemEvent(1, item, position, null)
        }
    }
}
