/*
 * Shows a punch-in calendar for one organization. It fetches each month's personal statistics,
 * caches them under a "yyyy-MM" key, and answers day labels and day details from that cache.
 * selectOrganization must run first with a non-empty id, because both loading methods return early
 * otherwise. selectCalendarDay fills the month cache, and formatCalendarDay and loadCalendarDay
 * read it through findDay, so a day whose month is not yet loaded has no label and gets a null
 * detail. Data callbacks that arrive after the organization changed are dropped by comparing the
 * captured id with the current one.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsPersonData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PunchCalendarPresenterImpl : PunchCalendarPresenter {

    private var view: PunchCalendarView? = null

    private var organizationId: String? = null

    // Months whose statistics request is still in flight
    private val loadingFlags = linkedMapOf<String, Boolean>()
    /**
     * Statistics keyed by the "yyyy-MM" month string.
     */
    private val monthDataCache = linkedMapOf<String, PunchStatisticsPersonData>()
    /**
     * Details keyed by the "yyyy.MM.dd" day string, which is the same string findDay compares with
     * each day's currentPunchDate.
     */
    private val dayDetailCache = linkedMapOf<String, PunchDayDetailData>()

    // Days whose detail request is still in flight
    private val loadingDays = linkedSetOf<String>()

    /**
     * findDay matches days by string equality, so this pattern has to produce exactly the text
     * stored in currentPunchDate.
     */
    private val dayFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)


    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun attachView(view: BaseView?) {
        if (view is PunchCalendarView) this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * A new organization drops cached months, details and pending months and days, so later
     * requests run for that organization.
     */
    override fun selectOrganization(organizationId: String?) {
        this.organizationId = organizationId
        monthDataCache.clear()
        dayDetailCache.clear()
        loadingDays.clear()
        loadingFlags.clear()
    }

    override fun selectCalendarDay(day: CalendarDay) {
        // A missing or empty organization id sends no request and leaves the view untouched.
        val organizationId = this.organizationId ?: return
        if (organizationId.isEmpty()) return

        val month = toMonthKey(day)
        val data = monthDataCache[month]
        // A cached month answers at once with both view calls and no network request.
        if (null != data) {
            view?.showCalendarLoading(data.canViewOrgPunch)
            view?.showCalendarDay(day)
            return
        }
        // Only one request per month runs at a time. onFinally resets the flag, so a failed or
        // empty load can be retried later.
        if (loadingFlags[month] == true) return

        loadingFlags[month] = true
        LoaderRegistry.getInstance().punchLoader.getPersonStatisticsV2(organizationId, month, null).subscribe(object : ApiObserver() {
            override fun onFinally() {
                super.onFinally()
                // After an organization switch, selectOrganization has already cleared the flags,
                // so the new organization's flags are left alone.
                if (this@PunchCalendarPresenterImpl.organizationId != organizationId) return
                loadingFlags[month] = false
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                if (this@PunchCalendarPresenterImpl.organizationId != organizationId) return
                // A null parse result caches nothing, so the next selection of this month requests
                // it again.
                val data = jsonObject.toJavaObject(PunchStatisticsPersonData::class.java) ?: return
                monthDataCache[month] = data
                view?.showCalendarLoading(data.canViewOrgPunch)
                view?.showCalendarDay(day)
            }
        })
    }

    override fun formatCalendarDay(day: CalendarDay): String? {
        // Returns null when the month isn't cached, no day matches, or the status is null.
        val punchDay = findDay(toDayKey(day)) ?: return null
        return punchDay.status?.toString()
    }

    private fun findDay(dayKey: String): PunchStatisticsPersonData.Day? {
        // The key normally comes from toDayKey, so it parses. The month is then taken from the day
        // itself, so a day from a neighbouring month shown on this page is looked up in its own
        // month's cache.
        val date: Date = try {
            dayFormat.parse(dayKey)
        } catch (e: Exception) {
            null
        } ?: return null
        val month = monthFormat.format(date)
        val data = monthDataCache[month] ?: return null
        // If several days share the date, the first one wins.
        return data.days?.firstOrNull { it.currentPunchDate == dayKey }
    }

    override fun loadCalendarDay(day: CalendarDay) {
        val organizationId = this.organizationId ?: return
        if (organizationId.isEmpty()) return

        val dayKey = toDayKey(day)
        val detail = dayDetailCache[dayKey]
        if (null != detail) {
            view?.showCalendarDetail(detail)
            return
        }

        // A day with no statistics entry gets a null detail immediately, with no request.
        val item = findDay(dayKey)
        if (item == null) {
            view?.showCalendarDetail(null)
            return
        }
        // add returns false when the day is already pending, so repeated taps send only one
        // request.
        if (!loadingDays.add(dayKey)) return
        LoaderRegistry.getInstance().punchLoader.getPunchDetail(item.punchCardId ?: "", organizationId)
                .subscribe(object : ApiObserver() {
                    // The pending mark is cleared so a later call retries. The error is not passed
                    // to the view.
                    override fun showError(code: Int, msg: String?) {
                        loadingDays.remove(dayKey)
                    }

                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        // Returns before clearing the mark, because selectOrganization already
                        // emptied loadingDays.
                        if (this@PunchCalendarPresenterImpl.organizationId != organizationId) return
                        loadingDays.remove(dayKey)
                        val data = jsonObject.toJavaObject(PunchDayDetailData::class.java) ?: return
                        // Stamps the detail with the same key it is cached under.
                        data.currentPunchDate = dayKey
                        dayDetailCache[dayKey] = data
                        view?.showCalendarDetail(data)
                    }
                })
    }

    /**
     * Uses the page's year and month with day 1. For example, year Y and month 3 give "Y-03".
     */
    private fun toMonthKey(day: CalendarDay): String {
        return monthFormat.format(
                toDate2(
                        day.positionYearMonth.year,
                        day.positionYearMonth.monthValue,
                        1
                )
        )
    }

    private fun toDayKey(day: CalendarDay): String {
        return dayFormat.format(
                toDate2(
                        day.date.year,
                        day.date.monthValue,
                        day.date.dayOfMonth
                )
        )
    }

    /**
     * clear() zeroes the time fields so the result is midnight. Calendar months start at 0, so
     * month 3 is set as 2.
     */
    private fun toDate2(year: Int, month: Int, day: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day)
        return calendar.time
    }
}
