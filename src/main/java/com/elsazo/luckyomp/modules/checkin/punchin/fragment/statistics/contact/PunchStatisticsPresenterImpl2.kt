/*
 * Loads a member's monthly punch statistics, the organization's member list for a month, and
 * single-day punch details. Each result is cached in memory, keyed only by month or punch date,
 * not by organization or employee. loadMemberMonth starts the statistics and member loads
 * independently. Each load answers from its cache when it can; otherwise it fetches, caches and
 * forwards the result to the attached view. When no view is attached, results are still cached but
 * not shown.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchDaysData
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsPersonData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class PunchStatisticsPresenterImpl2 : PunchOrgMemberPresenter {

    private var view: PunchOrgMemberView? = null

    /**
     * Keyed by the month string exactly as the caller passes it.
     */
    private val statisticsCache = linkedMapOf<String, PunchDaysData>()
    /**
     * onMemberSelected can replace a month's list with a single member.
     */
    private val memberCache = linkedMapOf<String, List<PunchOrgMonthMember>>()
    private val dayDetailCache = linkedMapOf<String, PunchDayDetailData>()

    // Punch dates whose detail request is still in flight
    private val loadingDays = linkedSetOf<String>()

    override fun loadMemberDetail(organizationId: String, punchCardId: String, punchDate: String) {
        // A cached detail is shown with the punchCardId of the current call.
        dayDetailCache[punchDate]?.let {
            view?.showDayDetail(punchCardId, it)
            return
        }
        // add returns false while the same date is pending, so a duplicate call sends nothing.
        if (!loadingDays.add(punchDate)) return

        LoaderRegistry.getInstance().punchLoader.getPunchDetail(punchCardId, organizationId).subscribe(object : ApiObserver() {
            // The pending mark is cleared so a later call can retry. The view is not told of the
            // error.
            override fun showError(code: Int, msg: String?) {
                loadingDays.remove(punchDate)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                loadingDays.remove(punchDate)
                val detail = jsonObject.toJavaObject(PunchDayDetailData::class.java) ?: return
                detail.currentPunchDate = punchDate
                dayDetailCache[punchDate] = detail
                view?.showDayDetail(punchCardId, detail)
            }
        })
    }

    override fun attachView(view: BaseView?) {
        if (view is PunchOrgMemberView) this.view = view
    }

    override fun onMemberSelected(organizationId: String, month: String, member: PunchOrgMonthMember) {
        // The next loadMonthMembers for this month skips the request. It then finds this member,
        // or null for any other employeeId.
        memberCache[month] = listOf(member)
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun detachView() {
        view = null
    }

    override fun loadMemberMonth(organizationId: String, month: String, employeeId: String?) {
        // The two requests are independent, so showMemberMonth and showMemberDetail may reach the
        // view in either order.
        loadPersonStatistics(organizationId, month, employeeId)
        loadMonthMembers(organizationId, month, employeeId)
    }

    private fun loadPersonStatistics(organizationId: String, month: String, employeeId: String?) {
        statisticsCache[month]?.let {
            view?.showMemberMonth(organizationId, month, it)
            return
        }

        LoaderRegistry.getInstance().punchLoader.getPersonStatisticsV2(organizationId, month, employeeId)
            .subscribe(object : ApiObserver() {
                // Nothing is cached on error, so a later call for the month fetches again.
                override fun showError(code: Int, msg: String?) {
                    view?.showMemberMessage(msg)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // A null parse result is neither cached nor shown.
                    val data = jsonObject.toJavaObject(PunchStatisticsPersonData::class.java) ?: return
                    val statistics = buildMonthStatistics(data)
                    statisticsCache[month] = statistics
                    view?.showMemberMonth(organizationId, month, statistics)
                }
            })
    }

    private fun loadMonthMembers(organizationId: String, month: String, employeeId: String?) {
        memberCache[month]?.let {
            view?.showMemberDetail(organizationId, month, findMemberById(it, employeeId))
            return
        }

        LoaderRegistry.getInstance().punchLoader.getOrgMonthStatistics(organizationId, month).subscribe(object : ApiObserver() {
            override fun showError(code: Int, msg: String?) {
                view?.showMemberMessage(msg)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // A null list becomes an empty list and is still cached. Later calls for this
                // month then show a null member without refetching.
                val members = jsonArray.toJavaList(PunchOrgMonthMember::class.java).orEmpty()
                memberCache[month] = members
                view?.showMemberDetail(organizationId, month, findMemberById(members, employeeId))
            }
        })
    }

    private fun findMemberById(members: List<PunchOrgMonthMember>, employeeId: String?): PunchOrgMonthMember? {
        // A null or blank id yields no member even when the list has entries.
        if (employeeId.isNullOrBlank()) return null
        return members.firstOrNull { member -> member.employeeId == employeeId }
    }

    // Indexes the month's days by their punch date, skipping days without one
    private fun buildMonthStatistics(data: PunchStatisticsPersonData): PunchDaysData {
        // In an insertion-ordered map, a repeated date keeps its first position but takes the
        // later day. For example, days dated d1, blank, d1 give one entry holding the third day.
        val daysWithPunch = linkedMapOf<String, PunchStatisticsPersonData.Day>()
        data.days?.forEach { day ->
            val date = day.currentPunchDate
            if (!date.isNullOrBlank()) {
                daysWithPunch[date] = day
            }
        }
        return PunchDaysData(daysWithPunch)
    }
}
