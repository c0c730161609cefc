/*
 * Draws a group title row of the test home list for any TestItem.Group.
 */
package com.elsazo.luckyomp.modules.test.bus.delegate

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.ItemTestGroupBinding
import com.elsazo.luckyomp.modules.test.bus.model.TestItem

/** 测试主页的分组标题行 */
class GroupItemDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int = R.layout.item_test_group

    override fun isForItemType(item: IItem, position: Int): Boolean = item is TestItem.Group

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // Binds through the generated binding class on the existing item view, so no new views are
        // inflated here.
        ItemTestGroupBinding.bind(holder.itemView).groupTitleView.text = (item as TestItem.Group).title
    }
}
