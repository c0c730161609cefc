/*
 * Holds the date, type and text of one history entry as list item type 3 in group 6.
 */
package com.elsazo.luckyomp.modules.history.model

import com.elsazo.luckyomp.base.adapter.base.IItem

class WorkHistoryContentItem : IItem {
    var date = ""
    var type = ""
    var content = ""

    override fun getDataGroupType(): Int = 6
    override fun getDataItemType(): Int = 3
}
