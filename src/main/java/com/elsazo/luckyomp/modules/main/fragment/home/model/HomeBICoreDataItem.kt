/*
 * Wraps a card item as a home-list entry of group 1 and item type 21, and nests a serializable
 * holder of four nullable string fields.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import java.io.Serializable

class HomeBICoreDataItem(cardItem: CardDataItem): MainBaseItem(cardItem) {

    override fun getDataGroupType(): Int = 1
    override fun getDataItemType(): Int = 21

    class BICoreData : Serializable {
        var data: String? = null
        var dataName: String? = null
        var daySequential: String? = null
        var weekSequential: String? = null
    }
}
