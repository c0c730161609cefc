/*
 * Binds a home-screen card of group 1 and item type 8 into a white rounded panel that shows the
 * card title. When the card has a refresh url and is not yet refreshed, it dispatches event code
 * 2.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.mxbase.utils.ShapeUtils

class LimitHomeDelegate: BaseItemDelegate() {

    override fun onBindView(
        holder: BaseViewHolder,
        item: IItem?,
        position: Int
    ): Unit = with(holder) {

        val iconView = itemView.findViewById<ImageView>(R.id.iconView)
        val contentView = itemView.findViewById<TextView>(R.id.contentView)
        val layoutView = findViewById<View>(R.id.layoutView)
        // The background drawable is rebuilt on every bind, with 8 dp corners.
        layoutView.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)
        // An item that is not a MainBaseItem, null included, leaves the title untouched and
        // dispatches nothing.
        val limitItem = item as? MainBaseItem
        limitItem?.let {
            contentView.text = it.cardItem.cardTitle
            // Only cards that carry a refresh url ask for a refresh
            if (!limitItem.isRefreshed && !limitItem.cardItem.refreshUrl.isNullOrEmpty()) {
                // Event code 2 carries the adapter position and is sent again on each bind until
                // isRefreshed turns true.
                dispatchItemEvent(2,item,position,null)
            }
        }
    }

    /**
     * Only group 1 matches, and a null item never matches.
     */
    override fun isForGroupType(item: IItem?, position: Int) = item?.dataGroupType == 1

    override fun isForItemType(item: IItem?, position: Int) = item?.dataItemType == 8

    override fun getLayoutId(): Int = R.layout.item_limit_home

    class LimitHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
