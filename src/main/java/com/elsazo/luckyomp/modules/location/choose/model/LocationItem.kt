/*
 * Wraps one Location as a list item; both types are 0, so every place shares one group and one
 * item type.
 */
package com.elsazo.luckyomp.modules.location.choose.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.location.location.Location

/**
 * List item for one place in the location lists (nearby places, search results).
 */
class LocationItem(val location: Location) : IItem {
    override fun getDataGroupType(): Int = 0

    override fun getDataItemType(): Int = 0
}
