/*
 * Claims items whose group type is 2 and item type is 1, the pair WorkBannerItem returns, and
 * rebuilds the banner's image views on every bind.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.delegate

import android.widget.ImageView
import android.widget.LinearLayout
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkBannerItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

/**
 * Shows a banner card as a row of images, one per tab detail, each a screen wide less the
 * margins; a tap sends event 1 with the image's index.
 */
class WorkBannerDelegate : BaseItemDelegate() {

    override fun isForGroupType(item: IItem, position: Int): Boolean = item.dataGroupType == 2

    override fun isForItemType(item: IItem, position: Int): Boolean = item.dataItemType == 1

    override fun getLayoutId(): Int = R.layout.item_banner_work

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // Any other item with these types is left untouched, including images from a previous
        // bind.
        if (item !is WorkBannerItem) return
        val bannerLayout = holder.findViewById<LinearLayout>(R.id.bannerLayout)
        // Holders are reused, so the old images are removed before this item's are added; without
        // this, banners would stack.
        bannerLayout.removeAllViews()
        // No tab details leaves the banner empty.
        item.cardItem?.tabDataStructureDetails?.forEachIndexed { index, detail ->
            val imageView = ImageView(bannerLayout.context).apply {
                // On a 360dp-wide screen, each image is 336dp by 100dp.
                layoutParams = LinearLayout.LayoutParams(DensityUtils.getScreenWidth() - 24.dp, 100.dp).apply {
                    // Only images after the first get the 8dp gap.
                    if (index > 0) leftMargin = 8.dp
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The index here is the image's place in the banner, reported as the event
                // position.
                setOnClickListener { dispatchItemEvent(1, item, index, null) }
            }
            bannerLayout.addView(imageView)
            ImageLoader.load(ImageRequest(imageView, detail.icon).applyDefaults().build())
        }
    }
}
