/*
 * Card model for data group 9, item type 2. It carries a WorkValidityData payload, initialised
 * empty, next to the optional CardDataItem handed to MainBaseItem.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.fragment.todo.model.net.WorkValidityData

class WorkValidItem(item: CardDataItem?) : MainBaseItem(item) {

    var data: WorkValidityData = WorkValidityData()

    override fun getDataGroupType(): Int {
        return 9
    }

    override fun getDataItemType(): Int {
        return 2
    }
}
