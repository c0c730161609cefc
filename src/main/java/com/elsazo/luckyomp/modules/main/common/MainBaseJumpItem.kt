/*
 * Wraps a CardDataItem as a list item whose group and item types are both 0. createItem builds a
 * card holding a single TabDetailItem that carries the given jump, auth flag and third-party auth
 * URL, plus a fresh EventInfo.
 */
package com.elsazo.luckyomp.modules.main.common

import com.elsazo.luckyomp.modules.common.model.CardDataItem

class MainBaseJumpItem(item: CardDataItem?): MainBaseItem(item) {
    companion object {
        fun createItem(
            jump: String? = null,
            isAuth: Int? = 0,
            thirdAuthUrl: String? = null
        ): MainBaseJumpItem {
            return MainBaseJumpItem(CardDataItem().apply {
                val items = ArrayList<CardDataItem.TabDetailItem>()
                items.add(CardDataItem.TabDetailItem().apply {
                    eventInfo = CardDataItem.EventInfo()
                    this.jump = jump
                    // A null isAuth leaves the TabDetailItem default untouched, while the
                    // parameter default of 0 is written explicitly.
                    isAuth?.let {
                        this.isAuth = it
                    }
                    this.thirdAuthUrl = thirdAuthUrl
                })
                tabDataStructureDetails = items
            })
        }
    }

    override fun getDataGroupType(): Int {
        return 0
    }

    override fun getDataItemType(): Int {
        return 0
    }
}
