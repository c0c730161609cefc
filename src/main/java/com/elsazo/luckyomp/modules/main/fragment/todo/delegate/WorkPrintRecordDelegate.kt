/*
 * Binds a print record row (group type 9, item type 4) by how far its invalidTime lies from server
 * time. The same gap picks the text color and a rounded background color. A click dispatches event
 * 5 with the holder's current adapter position.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.modules.calendar.CalendarUtils
import com.elsazo.luckyomp.modules.main.fragment.todo.model.WorkPrintRecordItem
import com.elsazo.luckyomp.network.ServerTimeSync
import com.elsazo.luckyomp.base.utils.DensityUtils

class WorkPrintRecordDelegate : BaseItemDelegate() {

    companion object {

        /**
         * Unlike the to-do delegates, this reads holder.adapterPosition at click time, so the
         * position reflects moves since binding.
         */
        private fun onItemClick(
            delegate: WorkPrintRecordDelegate,
            item: IItem?,
            holder: BaseViewHolder,
            view: View
        ) {
            delegate.dispatchItemEvent(5, item, holder.adapterPosition, null)
        }
    }

    /**
     * These checks take non-null items, unlike the sibling delegates.
     */
    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 9
    }

    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 4
    }

    override fun getLayoutId() = R.layout.item_print_record_work

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        holder: BaseViewHolder?,
        item: IItem?,
        position: Int
    ) {
        if (holder == null) {
            return
        }
        val layoutView = holder.findViewById<View>(R.id.layoutView)
        val contentView = holder.findViewById<TextView>(R.id.contentView)
        val dateView = holder.findViewById<TextView>(R.id.dateView)
        // Non-record items, or records with null data, leave the views as they were.
        val recordItem: WorkPrintRecordItem? = item as? WorkPrintRecordItem
        if (recordItem != null) {
            recordItem.data?.let { data ->
                val endTime = DateUtils.toMillis(data.invalidTime, "yyyy-MM-dd HH:mm:ss")
                val now = ServerTimeSync.getServerTime()
                val diffTime = endTime - now

                // 86,400,000 ms is one day and fits in Int. With less than a day left, including
                // when expired, text turns white to sit on the dark or colored backgrounds chosen
                // below.
                val color = if (diffTime < 1 * 24 * 3600 * 1000) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#5A6073")
                }

                //标题
                contentView.text = data.materialName.toSafeString()
                contentView.setTextColor(color)
                //时间
                dateView?.text = "${DateUtils.formatTime(data.invalidTime, "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm")} 到期"
                dateView?.setTextColor(color)
                //背景
                layoutView?.background = when {
                    diffTime < 0 -> createBackground(radius = DensityUtils.dp2px(4).toFloat(), color = Color.parseColor("#FC3F41"))
                    diffTime < 30 * 60 * 1000 -> createBackground(radius = DensityUtils.dp2px(4).toFloat(), color = Color.parseColor("#FF9F00"))
                    diffTime < 24 * 60 * 60 * 1000 -> createBackground(radius = DensityUtils.dp2px(4).toFloat(), color = Color.parseColor("#5A6073"))
                    else -> createBackground(radius = DensityUtils.dp2px(4).toFloat(), color = Color.parseColor("#FFFFFF"))
                }
                layoutView?.setOnClickListener {
                    onItemClick(this@WorkPrintRecordDelegate, item, holder, it)
                }
            }
        }
    }

    /**
     * A stroke is drawn only when both stroke width and stroke color differ from -1. Since -1 is
     * also opaque white as a ColorInt, a white stroke cannot be requested. All four corners get
     * the same radius.
     */
    private fun createBackground(radius: Float, strokeWidth: Int = -1, @ColorInt strokeColor: Int = -1, @ColorInt color: Int): Drawable? {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        if (strokeWidth != -1 && strokeColor != -1) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }
        CalendarUtils.setCornerRadii(gradientDrawable, radius, radius, radius, radius)
        return gradientDrawable
    }
}
