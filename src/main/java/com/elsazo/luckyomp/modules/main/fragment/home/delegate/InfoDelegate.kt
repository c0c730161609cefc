/*
 * Binds the home profile card, which is chosen for items with dataItemType 5 in group 1. Only the
 * first detail is used: its content fills the name, its title the job and its subContent the
 * slogan. The portrait is reset to the default image and then loaded from an "image" url in the
 * detail's extra JSON. When there is no first detail, the texts are cleared. Event 2 is dispatched
 * with the column while the item is not refreshed.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.widget.CircleImageView
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ShapeUtils

class InfoDelegate: BaseItemDelegate() {

    /**
     * The item is nullable here, and a null item compares unequal and never matches.
     */
    override fun isForItemType(item: IItem?, column: Int): Boolean {
        return item?.dataItemType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_info_home
    }

    override fun isForGroupType(item: IItem?, column: Int): Boolean {
        return item?.dataGroupType == 1
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem?, column: Int) {
        val portraitView = holder.findViewById<CircleImageView>(R.id.portraitView)
        val nameView = holder.findViewById<TextView>(R.id.nameView)
        val jobView = holder.findViewById<TextView>(R.id.jobView)
        val sloganView = holder.findViewById<TextView>(R.id.sloganView)
        holder.findViewById<View>(R.id.layoutView).background = ShapeUtils.createRoundedDrawable(dp(8), Color.WHITE)

        // The background is applied before the cast, so non-MainBaseItem items still get the white
        // card but no data.
        val typedItem = item as? MainBaseItem ?: return
        // getOrNull returns null for a null or empty details list instead of throwing, which sends
        // the bind to the clearing branch.
        val infoItem = typedItem.cardItem?.tabDataStructureDetails?.getOrNull(0)
        if (infoItem != null) {
            nameView.text = infoItem.content.orDefault()
            jobView.text = infoItem.title.orDefault()
            sloganView.text = infoItem.subContent.orDefault()

            // The default image is set before the asynchronous load, so a recycled holder never
            // shows the previous person's portrait while loading or when extra has no image.
            portraitView.setImageResource(R.drawable.icon_default_portrait)
            infoItem.extra?.let { extra ->
                if (extra.isNotEmpty()) {
                    try {
                        // Placeholder and error both use the default portrait. Any parse exception
                        // is printed and leaves the default image set above.
                        val image = JSON.parseObject(extra).getString("image")
                        image?.let {
                            val req =  ImageRequest(portraitView, it).dontAnimate()
                                .placeholder(R.drawable.icon_default_portrait)
                                .error(R.drawable.icon_default_portrait)
                                .build()
                            ImageLoader.load(req)
                        }
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // With no first detail, the texts are emptied so a reused holder shows no stale
            // profile.
            nameView.text = ""
            jobView.text = ""
            sloganView.text = ""
            portraitView.setImageResource(R.drawable.icon_default_portrait)
        }

        if (!typedItem.isRefreshed) {
            // Unlike the other delegates, this passes the cast typedItem, which is the same object
            // as item.
            dispatchItemEvent(2, typedItem, column, null)
        }
    }

}
