/*
 * Binds one expandable card row: it sets the title, the badge, an optional remote image and a
 * rounded white background, and it wires clicks to callbacks the caller supplies. When itemType is
 * 3 the action icon shows the delete image and calls expandAction; for any other type it calls
 * addAction. The delete button forwards a click only while the item is highlighted. Each bind ends
 * by sliding the content to reveal or hide the delete button, then clears expanded so the next
 * rebind of the same item does not animate.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.databinding.ExpandableItemBinding
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ShapeUtils

class WorkCardActionHolder(val binding: ExpandableItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ItemData,
             expandAction: (data: ItemData, position: Int) -> Unit,
             hideAction: () -> Unit,
             addAction: (position: Int) -> Unit,
             deleteAction: (data: ItemData, position: Int) -> Unit) {
        with (binding) {
            titleView.text = data.label
            // INVISIBLE keeps the badge's layout space, so the title does not shift when the badge
            // toggles.
            badgeView.visibility = if (data.visible) View.VISIBLE else View.INVISIBLE
            actionIcon.setImageResource(if (data.itemType == 3) R.drawable.icon_circle_delete else R.drawable.icon_circle_add)

            // GONE takes the image out of the layout when tag is null or empty, and the loader is
            // only called when a tag exists.
            imageView.visibility = if (data.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!data.tag.isNullOrEmpty()) {
                ImageLoader.load(ImageRequest(imageView, data.tag).applyDefaults().build())
            }
            updateBackground(data)
            actionIcon.setOnClickListener {
                if (data.itemType == 3) {
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // reflects moves made since binding.
                    expandAction(data, adapterPosition)
                } else {
                    addAction(adapterPosition)
                }
            }
            deleteButton.setOnClickListener {
                // highlighted is checked on the same data object when the click happens, so the
                // flag's current value decides whether the click is forwarded.
                if (data.highlighted) {
                    deleteAction(data, adapterPosition)
                }
            }
            contentView.setOnClickListener {
                hideAction()
            }
            // expanded acts only as the animate flag: true gives a 100 ms slide and false jumps at
            // once. Resetting it right after means it triggers at most one animated slide.
            animateSlide(data.highlighted, data.expanded)
            data.expanded = false
        }
    }

    private fun showDeleteButton(binding: ExpandableItemBinding) {
        binding.deleteButton.visibility = View.VISIBLE
    }

    fun updateBackground(data: ItemData) {
        val startColor = Color.parseColor("#ffffff")
        // Margin values 8, 2 and 10 each pick a different pair of radius arguments from dp(12) and
        // 0. Any other value uses the two-argument overload with 0.
        binding.root.background = when (data.margin) {
            8 -> ShapeUtils.createRoundedDrawable(dp(12), 0, startColor, Paint.Style.FILL)
            2 -> ShapeUtils.createRoundedDrawable(0, dp(12), startColor, Paint.Style.FILL)
            10 -> ShapeUtils.createRoundedDrawable(dp(12), dp(12), startColor,
                    Paint.Style.FILL)
            else -> ShapeUtils.createRoundedDrawable(0, startColor)
        }
    }

    /**
     * Opening shows the delete button, moves the content 74dp left and slides the button to x=0.
     * Closing runs only if the button is visible; it returns the content to 0 and pushes the
     * button 74dp right.
     */
    fun animateSlide(open: Boolean = false, animated: Boolean = true) {
        with (binding) {
            val duration = if (animated) 100L else 0L
            if (open) {
                deleteButton.visibility = View.VISIBLE
                contentView.animate().translationX(dp(-74).toFloat()).setDuration(duration).start()
                deleteButton.animate().translationX(0F).setDuration(duration).start()
            } else if (deleteButton.visibility == View.VISIBLE) {
                contentView.animate().translationX(0F).setDuration(duration).withEndAction { showDeleteButton(this) }.start()
                deleteButton.animate().translationX(dp(74).toFloat()).setDuration(duration).start()
            }
        }
    }

}
