/*
 * Holds the data for one check-in result row, with a green success icon and empty texts by
 * default, and reports the fixed group and item types that ResultCheckInDelegate matches.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.result.model

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper

class ResultItem : IItem {

    var icon: Int = R.drawable.icon_check_success_green
    var content: String = ""
    var tip: String = ""
    var confirm: String = ""

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int
        {
            return 5
        }

    override fun getDataItemType(): Int
        {
            return 8
        }
}
