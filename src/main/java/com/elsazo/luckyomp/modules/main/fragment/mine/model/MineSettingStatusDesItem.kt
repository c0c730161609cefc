/*
 * Settings row built from a card, carrying a refresh URL, a card id, a health status and a refresh
 * flag. The flag decides what isRefreshed reports.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem

class MineSettingStatusDesItem(title: String?, jump: String?, icon: String?,
                               var refreshUrl: String?,
                               var cardId: String?,
                               var healthStatus:Int = -1,
                               var refresh: Boolean = false,
) : SettingItem(title, jump, icon, "") {

    /**
     * Reports only the mutable refresh flag, so setting refresh to true is what marks this row as
     * refreshed.
     */
    override fun isRefreshed(): Boolean {
        return refresh
    }

    companion object {

        /**
         * Rows built here start with healthStatus -1 and refresh false, so they read as not yet
         * refreshed.
         */
        fun fromCardItem(item: CardDataItem?): MineSettingStatusDesItem {
            return MineSettingStatusDesItem(item?.cardTitle, item?.jump, item?.cardIcon,
                item?.refreshUrl,
                item?.cardId
            )
        }
    }
}
