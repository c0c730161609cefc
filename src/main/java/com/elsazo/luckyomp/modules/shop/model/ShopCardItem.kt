/*
 * Wraps a ShopData as a list item with group and item type 0 and a mutable selected flag, and
 * leaves refresh checks to ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.shop.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper

class ShopCardItem(shopData: ShopData) : IItem {

    var shopData = shopData
    var selected: Boolean = false

    override fun getDataGroupType(): Int = 0

    override fun getDataItemType(): Int = 0

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }
}
