/*
 * Footer row in the same group 4 list, item type 9, whose tail text defaults to the 已没有更多 notice
 * unless reassigned.
 */
package com.elsazo.luckyomp.modules.recommend.list.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper
import java.io.Serializable

class ShopFooterItem : IItem,Serializable{

    var tail: String = "已没有更多"

    override fun getDataGroupType(): Int = 4

    override fun getDataItemType(): Int = 9

    override fun isRefreshed(): Boolean = ItemRefreshHelper.isRefreshed(this)
}
