/*
 * Card model that wraps an optional CardDataItem and reports data group 9 and item type 3 through
 * MainBaseItem's overrides. Its nested Serializable Extra carries count, time and importance as
 * strings.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import java.io.Serializable

class InfoItem(item: CardDataItem? = null) : MainBaseItem(item) {

    override fun getDataGroupType(): Int {
        return 9
    }

    override fun getDataItemType(): Int {
        return 3
    }

    class Extra : Serializable {
        // 数量
        var count: String? = null
        // 时间
        var time: String? = null
        // 是否重要
        var important: String? = null
    }
}
