/*
 * Binds a plain tab row. itemType 0 renders as a 16sp header with no padding, no background and a
 * hidden indicator. Any other type renders as a 14sp row indented 12dp, with the indicator
 * following data.visible and a white rounded background picked from data.margin. In the fallback
 * case the second radius stays dp(12).
 */
package com.elsazo.luckyomp.modules.main.fragment.work.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.databinding.ItemBinding
import com.elsazo.mxbase.utils.ShapeUtils

class WorkTabHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ItemData) {
        val root = binding
        root.titleView.text = data.label
        if (data.itemType == 0) {
            root.titleView.textSize = 16F
            // Holders are recycled, so the padding and background are reset explicitly; otherwise
            // a header reusing a former row's view would keep the 12dp indent and rounded
            // background.
            root.root.setPadding(0, 0, 0, 0)
            root.root.background = null
            root.indicatorView.visibility = View.INVISIBLE
        } else {
            root.indicatorView.visibility = if (data.visible) View.VISIBLE else View.INVISIBLE
            root.titleView.textSize = 14F
            root.root.setPadding(dp(12), 0, 0, 0)
            val startColor = Color.parseColor("#ffffff")
            val fillStyle = Paint.Style.FILL
            root.root.background = when (data.margin) {
                8 -> ShapeUtils.createRoundedDrawable(dp(12), 0, startColor, fillStyle)
                2 -> ShapeUtils.createRoundedDrawable(0, dp(12), startColor, fillStyle)
                10 -> ShapeUtils.createRoundedDrawable(dp(12), dp(12), startColor,
                        fillStyle)
                else -> ShapeUtils.createRoundedDrawable(0, dp(12), startColor, fillStyle)
            }
        }
    }

}
