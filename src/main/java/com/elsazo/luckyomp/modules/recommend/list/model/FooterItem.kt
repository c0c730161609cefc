/*
 * Ends the recommendation list. It is in group type 4 like the info entries but has item type 9,
 * so the info delegate does not claim it.
 */
package com.elsazo.luckyomp.modules.recommend.list.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper
import java.io.Serializable

class FooterItem : IItem, Serializable {

    /**
     * Default end-of-list text.
     */
    var tail: String = "已没有更多"
    var corlor: Int? = null

    override fun isRefreshed(): Boolean = ItemRefreshHelper.isRefreshed(this)
    override fun getDataItemType(): Int = 9
    override fun getDataGroupType(): Int = 4
}
