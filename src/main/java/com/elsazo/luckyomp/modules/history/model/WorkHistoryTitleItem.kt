/*
 * Holds the date and name for the heading row, list item type 1 in group 6.
 */
package com.elsazo.luckyomp.modules.history.model

import com.elsazo.luckyomp.base.adapter.base.IItem

class WorkHistoryTitleItem : IItem {
    var date = ""
    var name = ""

    override fun getDataGroupType(): Int = 6
    override fun getDataItemType(): Int = 1
}
