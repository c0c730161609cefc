/*
 * Wraps a card item as a date-aware home entry of group 1 and item type 24, calling
 * setUseCardTime(true), with a mutable isStore flag defaulting to false.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem

class HomeSelfInspectionItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {

    init {
        setUseCardTime(true)
    }

    var isStore = false

    override fun getDataGroupType(): Int = 1

    override fun getDataItemType(): Int = 24
}
