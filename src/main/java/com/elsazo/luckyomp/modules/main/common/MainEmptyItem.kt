/*
 * Holds the two values an empty-state row is drawn from, both mutable fields set after
 * construction. The group and item types are constants, so every instance maps to the same view
 * type.
 */
package com.elsazo.luckyomp.modules.main.common

import com.elsazo.luckyomp.modules.common.model.CardDataItem

/**
 * Empty-state row of a tab list (group 0, item 1): the type picks MainEmptyAdapter's picture and
 * text, the title is shown for any other type.
 */
class MainEmptyItem(cardItem: CardDataItem?) : MainBaseItem(cardItem) {
    var type: String = ""
    var title: String? = null

    override fun getDataGroupType(): Int = 0

    override fun getDataItemType(): Int = 1
}
