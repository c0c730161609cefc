/*
 * Group 2, item 1 is the pair WorkBannerDelegate matches; the home flag is only stored here and
 * changes neither type.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * The banner card of the work tab ("Card_Banners"), also shown on the home tab
 * ("Home_Card_Banners", with home set): one image per tab detail.
 */
class WorkBannerItem(item: CardDataItem?) : MainBaseItem(item) {

    var home: Boolean = false

    override fun getDataGroupType(): Int = 2

    override fun getDataItemType(): Int = 1
}
