/*
 * Binds its rows through the inherited bindRows for item type 17 and the notice layout; no tap
 * listener is set in this class.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.common.MainBaseItem

/**
 * Risk warnings (HomeRiskItem, item type 17, "Card_Risk_Warning"): one row per warning with its
 * count; a tap opens that warning.
 */
class HomeNoticeDelegate : BaseHomeCardDelegate(17, R.layout.item_notice_home) {
    override fun bindCard(holder: BaseViewHolder, item: MainBaseItem, details: List<CardDataItem.TabDetailItem>) {
        bindRows(holder, item, details)
    }
}
