/*
 * Holds four counts as strings, each starting at "0", for the summary row, list item type 4 in
 * group 6.
 */
package com.elsazo.luckyomp.modules.history.model

import com.elsazo.luckyomp.base.adapter.base.IItem

class WorkHistorySumItem : IItem {
    var inspectCount = "0" // 抽检次数
    var activityCount = "0" // 活动次数
    var reviewCount = "0" // 复盘次数
    var restCount = "0" // 休息次数

    override fun getDataGroupType(): Int = 6
    override fun getDataItemType(): Int = 4
}
