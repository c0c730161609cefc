/*
 * Tags the important to-do card as group 9, item 1, the pair an adapter delegate matches on; the
 * card data itself stays in MainBaseItem.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * The important to-do card ("Card_Importance_ToDo") of the to-do tab.
 */
class ImportantItem(item: CardDataItem?) : MainBaseItem(item) {

    override fun getDataGroupType(): Int = 9

    override fun getDataItemType(): Int = 1
}
