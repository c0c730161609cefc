/*
 * Wraps one PersonWorkResponse for the adapter; group type and item type are both fixed at 1.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.person

import com.elsazo.luckyomp.base.adapter.base.IItem

/**
 * Row of the staff work search list, shown by PersonWorkDelegate.
 */
class PersonWorkItem : IItem {
    var data: PersonWorkResponse? = null

    override fun getDataGroupType(): Int = 1

    override fun getDataItemType(): Int = 1
}
