/*
 * Base fragment that shows one day's check-in statistics for an organization as a vertical list.
 * initData creates and attaches a StatsPresenter and calls loadRecords, which turns the selected
 * date into a start and end time and requests checked or unchecked records depending on status.
 * The presenter answers through showStatsItems, which refills the item list, reports the count to
 * a hosting CheckInStatsOrgView activity and refreshes the adapter. Tapping a checked row toggles
 * its expansion, while other events on it open the record's detail screen.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.databinding.FragmentCheckInStatsListBinding
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact.CheckInStatsOrgView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact.CheckInStatsPresenter
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact.CheckInStatsView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact.StatsPresenter
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list.delegate.CheckedDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list.delegate.UnCheckedDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.CheckedItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInRequest
import com.elsazo.luckyomp.base.utils.DensityUtils

abstract class CheckInStatsListBase : SimpleFragment(), CheckInStatsView, OnItemEventListener {

    var title: String? = null

    private lateinit var binding: FragmentCheckInStatsListBinding

    var status: String? = null

    /**
     * Only CheckedItem rows react. Type 0 toggles expansion and redraws that row, and any other
     * type navigates only when extras carry a CheckInData under "DATA".
     */
    override fun onItemEvent(type: Int, item: IItem?, position: Int, extras: MutableMap<String, Any>?) {
        if (item is CheckedItem) {
            if (type == 0) {
                item.expand = !item.expand
                adapter?.notifyItemChanged(position)
            } else {
                // A missing or differently typed value yields null, so the event does nothing.
                val data = extras?.get("DATA") as? CheckInData
                if (data != null) {
                    ARouter.getInstance().build("/signIn/detail")
                        .withString("id", data.signDataId)
                        .navigation()
                }
            }
        }

    }

    var selectedDate: String? = null
    var organizationId: String? = null

    private var adapter: ItemAdapter<IItem>? = null
    private val items: MutableList<IItem> = mutableListOf()
    private lateinit var presenter: CheckInStatsPresenter

    override fun getPageName(): String {
        return "BaseRecordListFragment"
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        binding = FragmentCheckInStatsListBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun onAfterInit() {
        setupRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showStatsItems(data: List<IItem>, i: Int) {
        // The list is cleared and refilled in place rather than replaced, so it stays the same
        // list object that setupRecyclerView gave to the adapter.
        items.clear()
        items.addAll(data)
        if (activity is CheckInStatsOrgView) {
            (activity as CheckInStatsOrgView).showOrgSummary(
                mutableMapOf(
                    (if (i == 1) "CHECKED" else "UNCHECKED") to items.size.toString()
                )
            )
        }
        adapter?.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        presenter = StatsPresenter()
        presenter.attachView(this)
        loadRecords()
    }

    private fun setupRecyclerView() {
        // Needs binding from createContentView; registers both row delegates and routes row events
        // to onItemEvent.
        adapter = ItemAdapter(context, items).apply {
            addDelegate(CheckedDelegate())
            addDelegate(UnCheckedDelegate())
            setItemListener(this@CheckInStatsListBase)
        }
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

        val spacingInPixels = DensityUtils.dp2px(12)
        val itemDecoration = ItemSpacingDecoration(spacingInPixels)
        recyclerView.addItemDecoration(itemDecoration)

    }

    override fun releaseResources() {
    }

    fun loadRecords() {
        // A missing date or organization skips the request silently; when both are set, initData
        // must already have created the presenter.
        if (selectedDate.isNullOrEmpty() || organizationId.isNullOrEmpty()) return

        // 获取每天的开始和结束时间戳
        val startEndTimeList = selectedDate?.let { DateUtils.getDayStartEndTime(it) }
        val startTime = startEndTimeList?.get(0)
        val endTime = startEndTimeList?.get(1)

        val orgCheckIn = OrgCheckInRequest().apply {
            this.organizationId = this@CheckInStatsListBase.organizationId
            this.startTime = startTime
            this.endTime = endTime
        }


        // Any status other than "CHECKED", including null, loads the unchecked list with sign
        // status "2".
        if (status == "CHECKED") {
            orgCheckIn.signStatus = "1"
            presenter.loadCheckedStats(orgCheckIn)
        } else {
            orgCheckIn.signStatus = "2"
            presenter.loadUncheckedStats(orgCheckIn)
        }
    }

    /**
     * Replaces the date and organization from the map and reloads; absent keys set them to null,
     * which makes loadRecords return early.
     */
    override fun showOrgSummary(extras: Map<String, String>) {
        selectedDate = extras["SELECTED_DATE"]
        organizationId = extras["ORGANIZATION"]
        loadRecords()
    }

    /**
     * Pads every row by the given spacing on the left, top and right, with no bottom gap except
     * under the last row.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            // With a null adapter the comparison is against null, so no row counts as last.
            val isLast = position == adapter?.itemCount?.minus(1)
            // The last item gets extra bottom space.
            if (isLast) {
                // Example with the 12 dp spacing: the last of three rows (position 2) gets 12 dp
                // on three sides and 70 dp below.
                outRect.set(spacing, spacing, spacing, DensityUtils.dp2px(70))
            } else {
                outRect.set(spacing, spacing, spacing, 0)
            }
        }
    }

}
