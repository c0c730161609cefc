/*
 * List delegate that claims items of group type 1 and binds a full-width card showing an
 * employee's name, organization path with job, and a strip of statistics. Data comes from a
 * PersonWorkItem; its statics are mapped to JobStatistic entries with a fixed unit and given to
 * HorizontalScrollableView, or an empty message replaces the strip when none exist.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.person

import android.view.View
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.toSafeString

class PersonWorkDelegate : BaseItemDelegate() {
    override fun isForViewType(item: IItem?, position: Int): Boolean {
        // Matching uses group type alone, so any non-null item reporting group 1 is taken by this
        // delegate.
        return item != null && item.getDataGroupType() == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_person_work_list
    }

    override fun isFullWidth(item: IItem?, position: Int): Boolean = true

    override fun onBindView(holder: BaseViewHolder?, item: IItem?, position: Int) {
        if (holder == null) return

        val layoutView = holder.findViewById<View>(R.id.layoutView)
        val nameView = holder.findViewById<TextView>(R.id.nameView)
        val jobView = holder.findViewById<TextView>(R.id.jobView)
        val emptyView = holder.findViewById<TextView>(R.id.emptyView)
        val workView = holder.findViewById<HorizontalScrollableView>(R.id.workView)

        // If the item is not a PersonWorkItem or has no data, the views keep their previous
        // content and only the click listener is set.
        val itemView = item as? PersonWorkItem
        val data = itemView?.data
        if (data != null) {
            nameView.text = data.employeeName.toSafeString()
            jobView.text = "${data.organizationPathName.toSafeString()}·${data.jobName.toSafeString()}"
            // Null statics become an empty list, which takes the empty-view branch below.
            val statics = data.statics?.map {
                HorizontalScrollableView.JobStatistic().apply {
                    this.typeName = it.typeName
                    this.count = it.count
                    this.unit = "次"
                }
            } ?: emptyList<HorizontalScrollableView.JobStatistic>()
            if (statics.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                workView.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                workView.visibility = View.VISIBLE
                workView.setData(statics)
            }
        }
        layoutView.setOnClickListener {
            // Sends event id -1 with the holder's adapter position as read at click time, not the
            // position passed to this bind.
            dispatchItemEvent(-1, item, holder.adapterPosition, null)
        }
    }
}
