/*
 * Binds a section title row and styles it either as a smaller grey hint indented 12dp or as a
 * larger dark heading with no indent. An optional action text reports taps as item event 1. It
 * claims items with group type 5 and item type 1.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem

class PunchTitleDelegate : BaseItemDelegate() {

    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_punch_title
    }

    override fun onBindView(holder: BaseViewHolder, data: IItem?, position: Int) {
        data as PunchTitleItem
        val vh = holder.getViewHolder() as? PunchTitleViewHolder ?: PunchTitleViewHolder(holder.itemView)
        vh.nameView.paint.isFakeBoldText = data.titleBold

        // The if expression sets color and text size as side effects and yields the start margin.
        // Example: HINT gives 14sp grey text and dp2px(12) pixels of margin. Any other view value,
        // null included, gives 16sp dark text and a margin of 0.
        val strMarginL =
            if (data.view == PunchTitleItem.VIEW.HINT) {
                vh.nameView.setTextColor(Color.parseColor("#7C8AA1"))
                vh.nameView.textSize = 14F
                DensityUtils.dp2px(12)
            } else {
                vh.nameView.setTextColor(Color.parseColor("#333333"))
                vh.nameView.textSize = 16F
                0
            }

        (vh.nameView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = strMarginL
        }.run {
            // The params are assigned back to the view so that the new margin is applied in the
            // next layout pass.
            vh.nameView.layoutParams = this
        }
        vh.nameView.text = data.name

        // The listener is attached only when there is content. INVISIBLE keeps the action area's
        // space and blocks taps, so a listener left over from an earlier bind cannot fire.
        if (data.content.isNullOrEmpty().not()) {
            vh.actionLayout.visibility = View.VISIBLE
            vh.contentView.text = data.content
            vh.actionLayout.setOnClickListener(object : DebounceClickListener() {
                override fun onDebouncedClick(view: View) {
                    dispatchItemEvent(1, data, position, null)
                }
            })
        } else {
            vh.actionLayout.visibility = View.INVISIBLE
        }

    }

    class PunchTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.nameView)
        val contentView: TextView = itemView.findViewById(R.id.contentView)
        val actionLayout: View = itemView.findViewById(R.id.actionLayout)
    }
}
