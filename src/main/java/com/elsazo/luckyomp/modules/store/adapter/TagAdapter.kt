/*
 * Binds TagItem entries into R.layout.item_tag rows: each bound row gets its text in the tag
 * TextView and a freshly built rounded GradientDrawable as its background. Binding, layout choice
 * and background building share no state beyond the list passed to the constructor.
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
import com.elsazo.luckyomp.modules.store.model.TagItem
import com.elsazo.luckyomp.base.utils.DensityUtils

class TagAdapter(context: Context, val dataList: List<IItem>) : SimpleItemAdapter(context, dataList) {

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // Items of any other IItem type, or a missing holder, leave the row untouched instead of
        // failing.
        if (item !is TagItem || holder == null) return
        val layoutView = holder.findViewById<View>(R.id.layoutView)
        val tagView = holder.findViewById<TextView>(R.id.tagView)
        // A new drawable is built on every bind, with a fixed fill and the radius from
        // DensityUtils.dp2px(2); no stroke arguments are given, so the -1 defaults make
        // createRoundedBackground skip setStroke.
        layoutView.background =
            createRoundedBackground(DensityUtils.dp2px(2).toFloat(), fillColor = Color.parseColor("#F3F4FB"))
        tagView.text = item.text.orDefault()
    }

    override fun getItemLayout(): Int = R.layout.item_tag

    private fun createRoundedBackground(
        radius: Float,
        strokeWidth: Int = -1,
        strokeColor: Int = -1,
        fillColor: Int
    ): Drawable {
        val drawable = GradientDrawable().apply {
            setColor(fillColor)
            if (strokeWidth != -1 && strokeColor != -1) {
                setStroke(strokeWidth, strokeColor)
            }
        }
        // The same radius is passed for all four corner arguments.
        CalendarUtils.setCornerRadii(drawable, radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat())
        return drawable
    }
}
