/*
 * Wraps a card item as a date-aware home entry of group 1 and item type 22, calling
 * setUseCardTime(true) during construction.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem

class HomeAuditOverviewItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {

    init {
        setUseCardTime(true)
    }

    override fun getDataGroupType(): Int = 1
    override fun getDataItemType(): Int = 22
}
