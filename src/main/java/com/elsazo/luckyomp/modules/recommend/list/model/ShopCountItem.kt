/*
 * List row carrying optional content text; group type 4 with item type 1 identifies it to the
 * adapter, and ItemRefreshHelper decides its refresh state.
 */
package com.elsazo.luckyomp.modules.recommend.list.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper
import java.io.Serializable

/**
 * 推荐列表的店铺统计Item
 */
class ShopCountItem : IItem,Serializable{

    var content: String? = null

    override fun getDataGroupType(): Int = 4

    override fun getDataItemType(): Int = 1

    override fun isRefreshed(): Boolean = ItemRefreshHelper.isRefreshed(this)
}
