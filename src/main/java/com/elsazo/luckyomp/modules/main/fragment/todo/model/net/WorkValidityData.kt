/*
 * Serializable payload that pairs an optional ShopData with a list of MaterialPrintData entries,
 * which starts empty rather than null.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.model.net

import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.luckyomp.modules.shop.model.ShopData
import java.io.Serializable

class WorkValidityData : Serializable{

    var shopData: ShopData? = null

    var printList: MutableList<MaterialPrintData> = mutableListOf()
}
