/*
 * Binds the store-setup progress card, which is chosen for items with dataItemType 31 in group 1.
 * The row collapses to zero height and expands only for a refreshed HomeStoreSetupItem that has
 * details; an unrefreshed item dispatches event 2 and stays collapsed. The first two details fill
 * the top and bottom progress blocks. Each block is parsed from the detail's extra JSON into
 * StoreSetupData, and its views are found by building R.id names from a "top" or "bottom" prefix
 * through reflection. Tapping the card dispatches event 1 with a jump item made from the card's
 * jump fields.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.widget.RoundedProgressBar
import com.elsazo.luckyomp.modules.main.common.MainBaseJumpItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeStoreSetupItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.StoreSetupData
import com.elsazo.mxbase.utils.ShapeUtils

class StoreSetupDelegate: BaseItemDelegate() {

    override fun isForItemType(item: IItem, column: Int): Boolean {
        return item.dataItemType == 31
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_setup_home
    }

    override fun isForGroupType(item: IItem, column: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, column: Int) {
        // Setting the height to 0 first means every early return below leaves the row collapsed,
        // including a reused holder that was expanded before.
        holder.itemView.layoutParams.height = 0
        if (item !is HomeStoreSetupItem) {
            return
        }
        // An unrefreshed item only dispatches event 2 and returns, so nothing is drawn until a
        // later bind sees isRefreshed set.
        if (!item.isRefreshed) {
            dispatchItemEvent(2, item, holder.adapterPosition, null)
            return
        }
        val structures = item.cardItem.tabDataStructureDetails
        if (structures.isNullOrEmpty()) {
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        layoutView.background = ShapeUtils.createRoundedDrawable(dp(8), Color.WHITE)
        layoutView.setOnClickListener {
            // The jump item is built when the click happens, from cardItem.jump, isAuth and
            // thirdAuthUrl, and is sent with position 0.
            dispatchItemEvent(
                1,
                MainBaseJumpItem.createItem(item.cardItem.jump, item.cardItem.isAuth, item.cardItem.thirdAuthUrl),
                0,
                null
            )
        }
        holder.findViewById<TextView>(R.id.titleView).text = item.cardItem.cardTitle.orDefault()

        // each progress layout is paired with the id that selects its view name prefix
        val views = listOf(
            holder.findViewById<View>(R.id.topLayout) to R.id.top,
            holder.findViewById<View>(R.id.bottomLayout) to R.id.bottom
        )
        // Both blocks are hidden first, and each is shown only if its own detail parses. If both
        // fail, the expanded card shows just the title.
        views.forEach { it.first.visibility = View.GONE }

        // Inside this loop, item is the detail and shadows the card item. Index 0 maps to the top
        // block, index 1 to the bottom block, and further details are skipped.
        item.cardItem.tabDataStructureDetails?.forEachIndexed { index, item ->
            if (index >= views.size) {
                return@forEachIndexed
            }
            val (layout, viewId) = views[index]
            val storeSetup = parseStoreSetupData(item.extra)
            if (storeSetup != null) {
                layout.visibility = View.VISIBLE
                bindProgressView(holder, layout, viewId, storeSetup)
            }
        }

    }

    /**
     * Any exception during parsing or conversion is printed and turned into null, which the caller
     * treats as "leave this block hidden".
     */
    fun parseStoreSetupData(data: String?): StoreSetupData? {
        return try {
            JSON.parseObject(data).toJavaObject(StoreSetupData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun bindProgressView(
        holder: BaseViewHolder,
        view: View,
        viewId: Int,
        storeSetup: StoreSetupData
    ) {
        // Any viewId other than R.id.top is treated as the bottom block.
        val prefix = if (viewId == R.id.top) "top" else "bottom"
        view.background = ShapeUtils.createStrokeRoundRectDrawable(
            dp(2),
            dp(1),
            Color.parseColor("#ffe8ebf3"),
            Color.WHITE
        )
        // For example, the prefix "top" looks up R.id.topStoreName. The text is the shop code and
        // shop name joined by one space.
        holder.findViewById<TextView>(findIdByName("${prefix}StoreName")).text = "${storeSetup.shopCode} ${storeSetup.shopName}"

        // The label shows the raw progress text and the bar the parsed number. For example, "37.5"
        // gives the label "37.5%" and a bar value of 37.5, while text that doesn't parse puts the
        // bar at 0.0.
        val progress = storeSetup.progress?.toDoubleOrNull() ?: 0.0
        holder.findViewById<TextView>(findIdByName("${prefix}ProgressValue")).text =
            "${storeSetup.progress}%"

        holder.findViewById<RoundedProgressBar>(findIdByName("${prefix}ProgressBar")).setProgress(progress)

        // A missing contractTime is shown as "--" after the label.
        holder.findViewById<TextView>(findIdByName("${prefix}ContractTime")).text =
            "首签时间：${storeSetup.contractTime.orDefault("--")}"
    }

    /**
     * The method reflects on the generated R.id class and reads the static int field with that
     * name (getInt(null) works because the field is static). An unknown name throws
     * NoSuchFieldException, which is not caught, so the layout must declare all four ids for each
     * prefix.
     */
    fun findIdByName(name: String): Int {
        val clazz = R.id::class.java
        val result = clazz.getDeclaredField(name)
        return result.getInt(null)
    }

}
