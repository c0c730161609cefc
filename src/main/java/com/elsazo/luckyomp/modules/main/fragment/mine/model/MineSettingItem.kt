/*
 * Plain settings row built from a card. Its constructor takes extra before icon and swaps them
 * when passing to SettingItem; fromCardItem always leaves extra empty.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.model

import com.elsazo.luckyomp.modules.common.model.CardDataItem

class MineSettingItem(title: String?, jump: String?, extra: String?, icon: String?) : SettingItem(title, jump, icon, extra) {

    companion object {

        fun fromCardItem(item: CardDataItem?): MineSettingItem {
            // A null card yields a row whose title, jump and icon are all null.
            return MineSettingItem(item?.cardTitle, item?.jump, "", item?.cardIcon)
        }
    }
}
