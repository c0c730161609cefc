/*
 * Serializable list row with text, jump target, icon and extra text, plus optional display
 * overrides. Its fixed group and item type codes let an adapter pick a delegate for it.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.model

import com.elsazo.luckyomp.base.adapter.base.IItem
import java.io.Serializable

open class SettingItem @JvmOverloads constructor(var content: String?,
                                                 var jump: String?,
                                                 var icon: String? = "",
                                                 var extra: String? = "") : IItem, Serializable {
    /**
     * Every override below starts as null, meaning it has not been set.
     */
    var contentBold: Boolean ?= null
    var arrowShow: Boolean ?= null
    var extraColor: Int ?= null
    var extraGravity: Int ?= null
    var marginStart: Int ?= null
    var marginEnd: Int ?= null
    var marginTop: Int ?= null
    var dividerShow: Boolean ?= null

    /**
     * Group type 3 with item type 4 is the pair a delegate must match to bind this row.
     */
    override fun getDataGroupType(): Int {
        return 3
    }

    override fun getDataItemType(): Int {
        return 4
    }
}
