/*
 * List footer item in group 7 with item type 101 that carries the text shown below the last
 * message; its refresh state comes from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.message.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper

import java.io.Serializable

class MessageFooterItem: IItem, Serializable {
    var tail: String = "已没有更多"

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 7
    }

    override fun getDataItemType(): Int {
        return 101
    }
}
