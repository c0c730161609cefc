/*
 * Implements IItem directly rather than wrapping a card: it holds one MaterialPrintData and shares
 * group 9 with ImportantItem, told apart by item type 4.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData

/**
 * One material validity record of the shop, shown as a cell under the material card.
 */
class WorkPrintRecordItem(var data: MaterialPrintData?) : IItem {

    override fun getDataGroupType(): Int = 9

    override fun getDataItemType(): Int = 4
}
