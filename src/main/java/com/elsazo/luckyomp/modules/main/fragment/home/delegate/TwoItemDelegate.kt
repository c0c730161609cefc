/*
 * Binds a home-screen card of group 1 and item type 3 into a white rounded panel split into a
 * start half and an end half, each showing one tab's content and title. Every bind first clears
 * both halves and their click listeners, then fills them from the first two tab details. A click
 * on a half dispatches event code 1 with that tab's index. A card that is not yet refreshed
 * dispatches event code 2 with its adapter position.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.mxbase.utils.ShapeUtils

class TwoItemDelegate: BaseItemDelegate() {

    override fun onBindView(
        holder: com.elsazo.luckyomp.base.adapter.base.BaseViewHolder,
        item: IItem,
        position: Int
    ): Unit = with(holder) {
        val startContent = itemView.findViewById<TextView>(R.id.start_content)
        val startTitle = itemView.findViewById<TextView>(R.id.start_title)
        val startLayout = itemView.findViewById<ViewGroup>(R.id.start_Layout)
        val endContent = itemView.findViewById<TextView>(R.id.end_content)
        val endTitle = itemView.findViewById<TextView>(R.id.end_title)
        val endLayout = itemView.findViewById<ViewGroup>(R.id.end_Layout)
        val layoutView = itemView.findViewById<ViewGroup>(R.id.layoutView)
        layoutView.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)
        // Clearing comes first because holders are reused: without it, a card with fewer tabs
        // would keep the previous card's text and click target.
        startContent.text = ""
        startTitle.text = ""
        startLayout.setOnClickListener(null)
        endContent.text = ""
        endTitle.text = ""
        endLayout.setOnClickListener(null)
        val mainBaseItem = (item as? MainBaseItem)
        // An item that is not a MainBaseItem leaves both halves blank and sends no event.
        mainBaseItem?.apply {
            // The first tab fills the start half, the second one the end half
            cardItem?.tabDataStructureDetails?.forEachIndexed { index, tabDetailDataItem ->
                when(index){
                    // Tabs after the second are ignored. With fewer than two tabs, the half that
                    // is not filled stays empty and has no click listener.
                    0 -> {
                        startContent.text = tabDetailDataItem.content
                        startTitle.text = tabDetailDataItem.title
                        // The tab index, 0 here and 1 for the end half, goes in the position slot
                        // instead of the adapter position, so a tap on the end half of any card
                        // sends 1.
                        startLayout.setOnClickListener { dispatchItemEvent(1, item, index, null) }
                    }
                    1 -> {
                        endContent.text = tabDetailDataItem.content
                        endTitle.text = tabDetailDataItem.title
                        endLayout.setOnClickListener { dispatchItemEvent(1, item, index, null) }
                    }
                    else -> {}
                }
            }
            if (!isRefreshed) {
                dispatchItemEvent(2,item,position,null)
            }
        }
    }

    /**
     * Unlike the other delegates, these checks take a non-null item and read its types directly.
     */
    override fun isForGroupType(item: IItem, position: Int) = item.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_two_home

    override fun isForItemType(item: IItem, position: Int) = item.dataItemType == 3

}
