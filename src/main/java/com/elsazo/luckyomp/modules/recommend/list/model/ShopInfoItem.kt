/*
 * List row wrapping one ShopLocationInfoData, which may be null. It shares group type 4 with the
 * count and footer rows, uses item type 0, and gets its refresh state from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.recommend.list.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper
import com.elsazo.luckyomp.modules.recommend.model.ShopLocationInfoData
import java.io.Serializable

/**
 * 推荐
 */
class ShopInfoItem : IItem,Serializable{

    var data: ShopLocationInfoData? = null

    override fun getDataGroupType(): Int = 4

    override fun getDataItemType(): Int = 0

    override fun isRefreshed(): Boolean = ItemRefreshHelper.isRefreshed(this)
}
