/*
 * Binds a row for an employee with no check-in records, matched by group type 5 and item type 0.
 * It shows only the name and "organization·job", with "--" passed to orDefault, and has no click
 * or expand handling.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list.delegate

import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.UnCheckedItem

class UnCheckedDelegate : BaseItemDelegate() {

    override fun isForGroupType(item: IItem?, postion: Int): Boolean {
        return item?.dataGroupType == 5
    }

    override fun isForItemType(item: IItem?, postion: Int): Boolean {
        return item?.dataItemType == 0
    }

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // Any other item type, or a null holder, leaves the row unbound.
        if (item is UnCheckedItem && holder != null) {
            val nameView = holder.findViewById<TextView>(R.id.nameView)
            val jobView = holder.findViewById<TextView>(R.id.jobView)

            // 姓名, 组织: 职位
            nameView.text = item.data?.employeeName.orDefault("--")
            jobView.text = "${item.data?.organizationName.orDefault("--")}·${item.data?.jobName.orDefault("--")}"

        }
    }

    override fun getLayoutId(): Int {
        // This layout must hold nameView and jobView, the only ids looked up here.
        return R.layout.item_org_un_checked
    }

}
