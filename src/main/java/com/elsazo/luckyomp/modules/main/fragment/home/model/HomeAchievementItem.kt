/*
 * Wraps a card item as a home-list entry reporting group type 1 and item type 19, and nests a
 * serializable holder of four nullable string fields.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import java.io.Serializable

class HomeAchievementItem(cardItem: CardDataItem) : MainBaseItem(cardItem) {

    class AchievementData : Serializable {
        var completed: String? = null
        var rationOfCompletion: String? = null
        var target: String? = null
        var timeCycle: String? = null
    }

    override fun getDataGroupType(): Int = 1
    override fun getDataItemType(): Int = 19
}
