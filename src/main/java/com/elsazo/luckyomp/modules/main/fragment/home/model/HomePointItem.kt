/*
 * Wraps a card item as a home-list entry whose group type is 1 and item type is 32.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

class HomePointItem(cardItem: CardDataItem): MainBaseItem(cardItem) {

    override fun getDataGroupType(): Int = 1
    override fun getDataItemType(): Int { return 32 }
}
