/*
 * Binds a card with a title, quarter text, a rating image and positive and negative metric tiles.
 * The quarter text comes from the "quarterText" key of the card's extra JSON. Each tab entry's
 * extra JSON "metricType" routes it to the rating, positive or negative slot. Jump strings from
 * the positive and negative entries go into local variables, which the tile click listeners
 * capture and pass to MxRouter. While the item is not yet refreshed, each bind dispatches event 2.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ShapeUtils

/**
 * 评级、正向与负向指标卡片
 */
class HomePointDelegate : BaseItemDelegate() {

    /**
     * Accepts items whose group type is 1.
     */
    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_point
    }

    /**
     * Accepts items whose item type is 32.
     */
    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 32
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        val titleView: TextView = holder.findViewById(R.id.titleView)
        val quarterView: TextView = holder.findViewById(R.id.quarterView)

        val levelTitleView: TextView = holder.findViewById(R.id.levelTitleTv)
        val levelHelpView: ImageView = holder.findViewById(R.id.levelHelpIv)
        val levelImgView: ImageView = holder.findViewById(R.id.levelImgIv)

        val positiveTitleView: TextView = holder.findViewById(R.id.positiveTitleTv)
        val positiveValueView: TextView = holder.findViewById(R.id.positiveValueTv)

        val negativeTitleView: TextView = holder.findViewById(R.id.negativeTitleTv)
        val negativeValueView: TextView = holder.findViewById(R.id.negativeValueTv)

        val positiveLayout: View = holder.findViewById(R.id.positiveLayout)
        val negativeLayout: View = holder.findViewById(R.id.negativeLayout)

        val layoutView: View = holder.findViewById(R.id.layoutView)
        layoutView.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)

        (item as? MainBaseItem)?.let {
            // 顶部标题
            titleView.text = it.cardItem.cardTitle.orDefault()

            // 从 extra 取出季度文案
            val quarterText = it.cardItem.extra?.takeIf { e -> e.isNotBlank() }?.let { rawExtra ->
                try {
                    // A blank or null extra skips parsing, and a parse failure yields null; both
                    // make the quarter view show "—".
                    JSON.parseObject(rawExtra).getString("quarterText")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            quarterView.text = quarterText.orDefault("—")

            // 其他字段在 tabDataStructureDetails
            var positiveJump: String? = null
            var negativeJump: String? = null

            // Entries are handled in list order, so if two share a metricType the later one's text
            // and jump win. Entries with a blank extra, an unknown metricType or unparseable JSON
            // are skipped.
            it.cardItem.tabDataStructureDetails?.forEach { tab ->
                if (!tab.extra.isNullOrBlank()) {
                    try {
                        val extra = JSON.parseObject(tab.extra)
                        when (extra.getString("metricType")) {
                            "rating" -> {
                                levelTitleView.text = tab.title.orDefault()
                                val url = tab.content.orDefault()
                                // For the rating entry, the tab's content is used as the image
                                // URL.
                                ImageLoader.load(ImageRequest(levelImgView, url).applyDefaults().build())
                            }

                            "positive" -> {
                                positiveTitleView.text = tab.title.orDefault()
                                positiveValueView.text = tab.content.orDefault("—")
                                // The jump is kept in a local var so that the listener set up
                                // after the loop sees the final value.
                                positiveJump = tab.jump
                            }

                            "negative" -> {
                                negativeTitleView.text = tab.title.orDefault()
                                negativeValueView.text = tab.content.orDefault("—")
                                negativeJump = tab.jump
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // 点击区域跳转
            positiveLayout.setOnClickListener {
                // A null or empty jump makes the tap do nothing.
                if (!positiveJump.isNullOrEmpty()) {
                    MxRouter.navigate(positiveJump!!)
                }
            }
            negativeLayout.setOnClickListener {
                if (!negativeJump.isNullOrEmpty()) {
                    MxRouter.navigate(negativeJump!!)
                }
            }

            // 刷新事件
            if (!it.isRefreshed()) {
                // Dispatches event 2 with the adapter position until the item reports
                // isRefreshed().
                dispatchItemEvent(2, item, position, null)
            }
        }
    }
}
