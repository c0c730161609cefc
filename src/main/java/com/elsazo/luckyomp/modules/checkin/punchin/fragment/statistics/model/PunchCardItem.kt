/*
 * Wraps one day's punch detail as a list item and passes refresh checks to ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData

/**
 * 打卡卡片数据
 */
class PunchCardItem(var punchData: PunchDayDetailData) : IItem {

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    /**
     * Group and item type are both fixed at 0, whatever punchData holds.
     */
    override fun getDataGroupType(): Int {
        return 0
    }

    override fun getDataItemType(): Int {
        return 0
    }

}
