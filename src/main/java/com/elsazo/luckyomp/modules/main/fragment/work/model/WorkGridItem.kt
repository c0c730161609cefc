/*
 * Shares group 2 with WorkBannerItem, but its item type 4 keeps it out of WorkBannerDelegate,
 * which only takes item type 1.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * An app grid card of the work tab ("Card_Work_New_Grid"); once refreshed, one card per category.
 */
class WorkGridItem(item: CardDataItem?) : MainBaseItem(item) {

    override fun getDataGroupType(): Int = 2

    override fun getDataItemType(): Int = 4
}
