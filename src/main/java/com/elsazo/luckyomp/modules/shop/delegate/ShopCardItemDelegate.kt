/*
 * Binds a shop card row from its ShopCardItem: the three text fields come from the shop data and
 * the selected state goes on the root layout. A click reports the row to the adapter's item
 * listener with code 1.
 */
package com.elsazo.luckyomp.modules.shop.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.shop.model.ShopCardItem

/**
 * A shop card: name, code and address; the selected card is drawn selected. A tap dispatches event 1.
 */
class ShopCardItemDelegate : BaseItemDelegate() {

    override fun getLayoutId() = R.layout.item_shop_card

    override fun isForItemType(item: IItem?, position: Int): Boolean = item is ShopCardItem

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // Other item types, or a missing holder, leave the row unbound.
        if (item is ShopCardItem && holder != null) {
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            layoutView.isSelected = item.selected
            holder.findViewById<TextView>(R.id.nameView).text = item.shopData.shopName.orDefault()
            holder.findViewById<TextView>(R.id.codeView).text = item.shopData.shopCode.orDefault()
            holder.findViewById<TextView>(R.id.addressView).text = item.shopData.shopAddress.orDefault()
            // The listener is replaced on every bind and captures the position of that bind.
            // ShopSwitchListActivity ignores both the code and the position and uses only the
            // item.
            layoutView.setOnClickListener {
                dispatchItemEvent(1, item, position, null)
            }
        }
    }
}
