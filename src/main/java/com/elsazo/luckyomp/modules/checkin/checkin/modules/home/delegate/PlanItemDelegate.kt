/*
 * Fills one sign-in plan row from a PlanItem's data: the shop code, application name, region
 * followed by address, and a status label whose colours depend on the status value. Taps on the
 * row are passed on through dispatchItemEvent. The type checks accept only non-null items with
 * group type 5 or item type 7, and getLayoutId names the row layout.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.mxbase.utils.ShapeUtils

class PlanItemDelegate : BaseItemDelegate() {

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // Any other item type, or a null holder, leaves the views as they were.
        if (item is PlanItem && holder != null){
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            val codeView = holder.findViewById<TextView>(R.id.codeView)
            val tagView = holder.findViewById<TextView>(R.id.tagView)
            val addressView = holder.findViewById<TextView>(R.id.addressView)
            val statusView = holder.findViewById<TextView>(R.id.statusView)

            codeView.text = item.data?.shopCode.orDefault()
            tagView.text = item.data?.applicationName.orDefault()
            tagView.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(2),Color.parseColor("#269ea5bb"))
            // Region and address are joined with no separator, so region "North" and address "Road
            // 1" give "NorthRoad 1".
            addressView.text = "${item.data?.regionName.orDefault()}${item.data?.address.orDefault()}"
            statusView.text = item.data?.statusName.orDefault()
            // status "0" is shown in red, every other status in green
            if (item.data?.status == "0"){
                statusView.setTextColor(Color.parseColor("#FC3F41"))
                statusView.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(2),Color.parseColor("#FFF8F8"))
            }else{
                statusView.setTextColor(Color.parseColor("#0FCE8C"))
                statusView.background = ShapeUtils.createRoundedDrawable(DensityUtils.dp2px(2),Color.parseColor("#FFFFFF"))
            }

            // The listener reads holder.adapterPosition when the tap happens instead of keeping
            // the bound position, so the value sent reflects the holder's position at click time.
            layoutView.setOnClickListener {
                dispatchItemEvent(
                    -1,
                    item,
                    holder.adapterPosition,
                    null
                )
            }
        }
    }

    /**
     * A null item never matches here or in isForItemType.
     */
    override fun isForGroupType(item: IItem?, position: Int): Boolean = item != null && item.getDataGroupType() == 5
    
    override fun isForItemType(item: IItem?, position: Int): Boolean = item != null && item.getDataItemType() == 7

    override fun getLayoutId(): Int = R.layout.item_sign_in_plan_item

}
