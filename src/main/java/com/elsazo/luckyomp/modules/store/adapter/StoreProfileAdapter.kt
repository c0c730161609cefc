/*
 * Binds store profile cards that show the shop code, name, address, contract and first-sale dates,
 * and two employee names, with "--" for missing values. Training stores, where isTrainStore()
 * returns 1, get a visible banner and a thicker red border with larger corners. A tap on the card
 * sends event 1, and a tap on the navigation icon or the address sends event 2, both with the
 * bind-time position. createBackground builds the rounded card background, with a stroke only when
 * one is given.
 */
package com.elsazo.luckyomp.modules.store.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.calendar.CalendarUtils
import com.elsazo.luckyomp.modules.store.model.StoreProfileItem
import com.elsazo.luckyomp.base.utils.DensityUtils

class StoreProfileAdapter(context: Context, items: List<IItem>) : SimpleItemAdapter(context, items) {

    override fun getItemLayout(): Int = R.layout.item_store_profile

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        if (item is StoreProfileItem && holder != null) {
            val layoutView: View = holder.findViewById(R.id.layoutView)
            val trainStoreBanner: View = holder.findViewById(R.id.trainStoreBanner)
            val shopCodeView: TextView = holder.findViewById(R.id.shopCodeView)
            val shopNameView: TextView = holder.findViewById(R.id.shopNameView)
            val navigateIconView: View = holder.findViewById(R.id.navigateIconView)
            val navigateContentView: View = holder.findViewById(R.id.navigateContentView)
            val navigateView: TextView = holder.findViewById(R.id.navigateView)
            val signingView: TextView = holder.findViewById(R.id.signingView)
            val posView: TextView = holder.findViewById(R.id.posView)
            val contractorView: TextView = holder.findViewById(R.id.contractorView)
            val managerView: TextView = holder.findViewById(R.id.managerView)
            val machineTagView = holder.findViewById<TextView>(R.id.machineTagView)
            // Any other value, including the null that results from missing data, is treated as a
            // regular store.
            val isTrainStore = item.data?.isTrainStore() == 1
            trainStoreBanner.visibility = if (isTrainStore) View.VISIBLE else View.GONE

            // Example: a training store gets 4dp corners and a 1dp #FF5B48 stroke, and other
            // stores get 2dp corners and a 0.5dp #DEE0E6 stroke, all on white.
            layoutView.background = createBackground(
                DensityUtils.dp2px(if (isTrainStore) 4 else 2).toFloat(),
                DensityUtils.dp2px(if (isTrainStore) 1f else 0.5f),
                Color.parseColor(if (isTrainStore) "#FF5B48" else "#DEE0E6"),
                Color.parseColor("#FFFFFF")
            )
            shopCodeView.text = item.data?.shopCode.orDefault("--")
            shopNameView.text = item.data?.shopName.orDefault("--")
            machineTagView.visibility = if (item.data?.isFullAutoCoffeeMachineInstalled() == 1) View.VISIBLE else View.GONE
            // The region name falls back to an empty string, so only the address part can show
            // "--". With both missing, the text is "--".
            navigateView.text = item.data?.regionName.orDefault("") + item.data?.shopAddress.orDefault("--")
            signingView.text = item.data?.contractTime.orDefault("--")
            posView.text = item.data?.firstSaleDate.orDefault("--")
            contractorView.text = item.data?.contactEmployeeName.orDefault("--")
            managerView.text = item.data?.marketEmployeeName.orDefault("--")
            layoutView.setOnClickListener {
                // Uses the position passed at bind time, while the filter adapters read
                // holder.adapterPosition when the click happens.
                dispatchItemEvent(1, item, position, null)
            }
            navigateIconView.setOnClickListener {
                dispatchItemEvent(2, item, position, null)
            }
            navigateContentView.setOnClickListener {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    // A stroke is drawn only when both strokeWidth and strokeColor are set (not -1)
    fun createBackground(corner: Float, strokeWidth: Int = -1, strokeColor: Int = -1, backgroundColor: Int): Drawable {
        // The corner radius is passed to CalendarUtils.setCornerRadii for all four corner
        // arguments.
        return GradientDrawable().apply {
            setColor(backgroundColor)
            // Because -1 is also the int value of opaque white, passing white as strokeColor draws
            // no stroke.
            if (strokeWidth != -1 && strokeColor != -1) {
                setStroke(strokeWidth, strokeColor)
            }
            CalendarUtils.setCornerRadii(
                this,
                corner,
                corner,
                corner,
                corner
            )
        }
    }
}
