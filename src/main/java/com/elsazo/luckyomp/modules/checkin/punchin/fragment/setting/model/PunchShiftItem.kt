/*
 * A serializable adapter row model that holds display text (name, content, extra, hints), a bold
 * flag, optional arrow and line flags and a TYPE value defaulting to ALL. It delegates its refresh
 * check to ItemRefreshHelper and reports constant group and item types.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper
import java.io.Serializable

class PunchShiftItem: IItem, Serializable {
    var jump: String? = null
    var id: String? = null
    var name: String? = null

    var content: String? = null
    var extra: String? = null
    var hint: String? = null
    var hintRect: String? = null
    var textBold = false

    var viewType: TYPE =TYPE.ALL
    var arrowShow: Boolean? = null
    var lineShow: Boolean? = null

    enum class TYPE {
        TOP,
        MIDDLE,
        BOTTOM,
        ALL
    }


    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    /**
     * Both codes are constants, so every instance reports group 5 and item 2 whatever its fields
     * hold.
     */
    override fun getDataGroupType(): Int {
        return 5
    }

    override fun getDataItemType(): Int {
        return 2
    }
}
