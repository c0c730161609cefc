/*
 * Binds PunchCardItem rows into the item_punch_card layout, showing an employee's name, job,
 * organization, work hours and shift, plus the start and end punches with status text, colours and
 * optional photos. bindItem looks up the row's views through PunchCardViewHolder and skips items
 * of any other type. Taps on either punch area go to dispatchItemEvent with the tapped item and an
 * event code: 0 for start, 1 for end.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchCardItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

class PunchCardAdapter(
    context: Context,
    private val dataList: List<IItem>
) : SimpleItemAdapter(context, dataList) {

    /**
     * Returns the same list object the adapter was constructed with.
     */
    fun getData() = dataList

    private fun onStartPunchClicked(item: IItem, v: View) {
        // Event code 0 marks the start punch and onEndPunchClicked sends 1 for the same item, so a
        // listener tells the two taps apart by this argument.
        dispatchItemEvent(-1, item, 0, null)
    }

    private fun onEndPunchClicked(item: IItem, v: View) {
        dispatchItemEvent(-1, item, 1, null)
    }

    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        // A new PunchCardViewHolder is built from itemView on every bind, so each call repeats the
        // findViewById lookups; a null holder or a non-PunchCardItem leaves the row untouched.
        holder?.itemView?.let { PunchCardViewHolder(it) }?.also {
            if (item is PunchCardItem) {
                val punchData = item.punchData
                it.nameView.text = ConvertUtils.nullToEmpty(punchData.employeeName)
                it.jobView.text = ConvertUtils.nullToEmpty(punchData.jobName)
                it.organizationView.text = ConvertUtils.nullToEmpty(punchData.organizationName)
                // A manHour of "-1" shows a dash and a null manHour is formatted as 0; any other
                // value must parse as an Int, because toInt throws NumberFormatException
                // otherwise.
                it.workingHoursView.text = if (punchData.manHour == "-1") {
                    "工时（-）"
                } else {
                    val hours = punchData.manHour?.toInt() ?: 0
                    "工时（${DateUtils.formatWorkingHours(hours)}）"
                }
                // Status "1" gets #161C27 text; any other status, including null, gets #FC3F41.
                it.workingHoursView.setTextColor(
                    if (punchData.status == "1") {
                        Color.parseColor("#161C27")
                    } else {
                        Color.parseColor("#FC3F41")
                    }
                )
                it.punchInShiftView.text = ConvertUtils.nullToEmpty("打卡班次：${punchData.punchInDateConfig}-${punchData.punchOutDateConfig}")
                // This is the default text; it is replaced below by the configured start time when
                // there is no first card.
                it.startPunchInTimeView.text = DateUtils.formatTime(punchData.punchInDate)
                // 上班打卡
                if (punchData.beLate == "1" || punchData.firstCardVo == null) {
                    // Lateness takes precedence over a missing card: beLate "1" shows 迟到 (late)
                    // even when firstCardVo is null. Only a null card with beLate not "1" shows
                    // 未打卡 (not punched) together with punchInDateConfig.
                    it.startPunchNameView.setTextColor(Color.parseColor("#FC3F41"))
                    it.startPunchStatusView.setTextColor(Color.parseColor("#FC3F41"))
                    if (punchData.beLate == "1") {
                        it.startPunchStatusView.text = "迟到"
                    } else {
                        it.startPunchStatusView.text = "未打卡"
                        it.startPunchInTimeView.text = punchData.punchInDateConfig
                    }
                } else {
                    it.startPunchNameView.setTextColor(Color.parseColor("#161C27"))
                    it.startPunchStatusView.setTextColor(Color.parseColor("#7C8AA1"))
                    it.startPunchStatusView.text = "正常打卡"
                }
                // Reset to INVISIBLE on every bind, which keeps its space in the layout, and made
                // VISIBLE only when firstCardVo has a pic, so the photo state depends on this item
                // alone.
                it.startPunchPhotoView.visibility = View.INVISIBLE
                punchData.firstCardVo?.pic?.also { photoUrl ->
                    it.startPunchPhotoView.visibility = View.VISIBLE
                    ImageLoader.load(ImageRequest(it.startPunchPhotoView, photoUrl))
                }
                // The listener is replaced on each bind and captures the current item.
                it.startPunchLayout.setOnClickListener { v ->
                    this.onStartPunchClicked(item, v)
                }

                // 下班打卡
                it.endPunchInTimeView.text = DateUtils.formatTime(punchData.punchOutDate)
                // Mirrors the start punch: leaveEarly "1" shows 早退 (left early) ahead of a missing
                // lastCardVo, which shows 未打卡 and punchOutDateConfig.
                if (punchData.leaveEarly == "1" || punchData.lastCardVo == null) {
                    it.endPunchNameView.setTextColor(Color.parseColor("#FC3F41"))
                    it.endPunchStatusView.setTextColor(Color.parseColor("#FC3F41"))
                    if (punchData.leaveEarly == "1") {
                        it.endPunchStatusView.text = "早退"
                    } else {
                        it.endPunchStatusView.text = "未打卡"
                        it.endPunchInTimeView.text = punchData.punchOutDateConfig
                    }
                } else {
                    it.endPunchNameView.setTextColor(Color.parseColor("#161C27"))
                    it.endPunchStatusView.setTextColor(Color.parseColor("#7C8AA1"))
                    it.endPunchStatusView.text = "正常打卡"
                }
                // Uses the same reset-then-show pattern as the start photo, driven by
                // lastCardVo.pic.
                it.endPunchPhotoView.visibility = View.INVISIBLE
                punchData.lastCardVo?.pic?.also { photoUrl ->
                    it.endPunchPhotoView.visibility = View.VISIBLE
                    ImageLoader.load(ImageRequest(it.endPunchPhotoView, photoUrl))
                }
                it.endPunchLayout.setOnClickListener { v ->
                    this.onEndPunchClicked(item, v)
                }
            }
        }
    }

    override fun getItemLayout(): Int = R.layout.item_punch_card

    /**
     * A plain holder for the row's views that does not extend BaseViewHolder; every id must exist
     * in item_punch_card, or initialising the non-null property throws.
     */
    class PunchCardViewHolder(view: View) {
        val nameView: TextView = view.findViewById(R.id.nameView)
        val jobView: TextView = view.findViewById(R.id.jobView)
        val organizationView: TextView = view.findViewById(R.id.organizationView)
        val workingHoursView: TextView = view.findViewById(R.id.workingHoursView)
        val punchInShiftView: TextView = view.findViewById(R.id.punchInShiftView)

        val startPunchLayout: View = view.findViewById(R.id.startPunchLayout)
        val startPunchInTimeView: TextView = view.findViewById(R.id.startPunchInTimeView)
        val startPunchNameView: TextView = view.findViewById(R.id.startPunchNameView)
        val startPunchStatusView: TextView = view.findViewById(R.id.startPunchStatusView)
        val startPunchPhotoView: ImageView = view.findViewById(R.id.startPunchPhotoView)

        val endPunchLayout: View = view.findViewById(R.id.endPunchLayout)
        val endPunchInTimeView: TextView = view.findViewById(R.id.endPunchInTimeView)
        val endPunchNameView: TextView = view.findViewById(R.id.endPunchNameView)
        val endPunchStatusView: TextView = view.findViewById(R.id.endPunchStatusView)
        val endPunchPhotoView: ImageView = view.findViewById(R.id.endPunchPhotoView)
    }

}
