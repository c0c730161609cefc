/*
 * Binds a row for an employee who has check-in records, matched by group type 5 and item type 1.
 * The row shows the name, the organization and job, and the record count. The expanded state is
 * read from the CheckedItem, and the row renders either every record or none. Taps on the toggle
 * and on a record go back through dispatchItemEvent with codes 0 and 1.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list.delegate

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.CheckedItem
import com.elsazo.luckyomp.modules.checkin.checkin.widget.RecordLayout

class CheckedDelegate : BaseItemDelegate() {

    override fun isForGroupType(item: IItem?, postion: Int): Boolean {
        // UnCheckedDelegate checks the same group 5 but item type 0, so only the item type tells
        // the two apart.
        return item?.dataGroupType == 5
    }

    override fun isForItemType(item: IItem?, postion: Int): Boolean {
        return item?.dataItemType == 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        if (item is CheckedItem && holder != null) {
            val nameView = holder.findViewById<TextView>(R.id.nameView)
            val jobView = holder.findViewById<TextView>(R.id.jobView)
            val countView = holder.findViewById<TextView>(R.id.countView)
            val expandLayout = holder.findViewById<View>(R.id.expandLayout)
            val expandView = holder.findViewById<TextView>(R.id.expandView)
            val arrowView = holder.findViewById<ImageView>(R.id.arrowView)
            val recordLayout = holder.findViewById<RecordLayout>(R.id.recordLayout)

            // 姓名, 组织: 职位
            nameView.text = item.data?.employeeName.orDefault("--")
            // Organization and job are joined by a middle dot, and "--" is passed to orDefault for
            // each part.
            jobView.text = "${item.data?.organizationName.orDefault("--")}·${item.data?.jobName.orDefault("--")}"

            // 打卡记录
            val recordCount = item.data?.employeeSignWorkPlans?.size ?: 0
            // A null record list counts as 0, and then the count, toggle and record views are not
            // set in this method.
            if (recordCount > 0) {
                countView.text = "签到记录（$recordCount）"
                if (item.expand) {
                    expandView.text = "收起"
                    arrowView.setImageResource(R.drawable.icon_arrow_up)
                    // folder = false hides the timeline line on the first row, and 12dp becomes
                    // the pixel width of each row's divider.
                    recordLayout.fillRecords(
                        R.layout.item_check_in_record,
                        data = item.data?.employeeSignWorkPlans,
                        divide = DensityUtils.dp2px(12),
                        folder = false
                    ) {
                        // adapterPosition is read when the tap happens, not captured from
                        // position, and the tapped CheckInData goes under the "DATA" key.
                        dispatchItemEvent(1, item, holder.adapterPosition, mapOf("DATA" to it))
                    }
                } else {
                    expandView.text = "展开"
                    arrowView.setImageResource(R.drawable.icon_arrow_down)
                    // Null data only clears rows added earlier, because fillRecords calls
                    // removeAllViews before adding anything.
                    recordLayout.fillRecords(R.layout.item_check_in_record, null)
                }
            }

            expandLayout.setOnClickListener {
                // Code 0 carries no payload, and this delegate never writes item.expand itself.
                dispatchItemEvent(0, item, holder.adapterPosition, null)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_org_checked
    }

}
