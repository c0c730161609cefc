/*
 * Caches check-in calendar data for a calendar screen, keyed by organization and day, and loads
 * missing data through the check-in loader. onDaySelected fetches a whole month's calendar, stores
 * each returned entry under an organization-prefixed day key and marks the month as loaded.
 * getDailyDetail fetches one day's employee sign list only when that day already has a cached
 * entry that is empty, or when refresh is asked. With no entry for the day, getDailyDetail at most
 * triggers the month load. Both paths share calendarDataMap and do nothing until
 * selectOrganization has set a non-empty organization id.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.record.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInCalendarData
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInRequest
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView

class CheckInRecordPresenter : ICheckInRecordPresenter {

    private var view: CheckInRecordView? = null
    private var organizationId: String? = null
    /**
     * Holds per-day entries under keys like X-Y-03-05 and month markers under X-Y-03-00, where X
     * is the organization id and Y the year; a month marker means that month's calendar has
     * already been fetched.
     */
    private val calendarDataMap: MutableMap<String, CheckInCalendarData?> = mutableMapOf()

    // Keys whose request is currently in flight
    private val requestedDays: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Chooses between three paths. With no cached day entry it reloads the month only when refresh
     * is true, then redraws. A cached entry with records and no refresh just redraws. Otherwise it
     * fetches that day's sign list, unless one is already in flight.
     */
    override fun getDailyDetail(day: CalendarDay, refresh: Boolean) {
        val id = organizationId
        if (!id.isNullOrEmpty()) {
            val key = buildDateKey(day)
            val date = day.date.toString()
            val data = calendarDataMap[key]
            if (data == null) {
                if (refresh) {
                    onDaySelected(day)
                }
                view?.refreshCalendar()
            } else if (!data.data.isNullOrEmpty() && !refresh) {
                view?.refreshCalendar()
            } else if (requestedDays[key] != true) {
                requestedDays[key] = true
                LoaderRegistry.getInstance().getCheckInLoader()
                    .getEmployeeSignList(
                        OrgCheckInRequest().also {
                            // The request covers the single day by asking DateUtils for the start
                            // and end boundaries of the day's date string.
                            it.startTime = DateUtils.toDayBoundary(date, true)
                            it.endTime = DateUtils.toDayBoundary(date, false)
                            it.organizationId = id
                        }
                    )
                    .subscribe(object : ApiObserver() {
                        override fun onFinally() {
                            super.onFinally()
                            // Clearing the flag here rather than in onArrayData lets a later call
                            // fetch the day again once this request has finished.
                            requestedDays[key] = false
                        }

                        override fun onArrayData(jsonArray: JSONArray) {
                            super.onArrayData(jsonArray)
                            val result = jsonArray.toJavaList(CheckInData::class.java)
                            val calendarData = CheckInCalendarData()
                            // sign becomes "1" when the day returned records and "0" otherwise;
                            // the new entry replaces the one stored by the month load.
                            calendarData.sign = if (result.isNullOrEmpty()) "0" else "1"
                            calendarData.signTime = date
                            calendarData.data = result
                            calendarDataMap[key] = calendarData
                            view?.refreshCalendar()
                        }
                    })
            }
        }
    }

    override fun attachView(view: BaseView?) {
        if (view is CheckInRecordView) {
            this.view = view
        }
    }

    /**
     * Nulling the view makes later network callbacks skip their view updates.
     */
    override fun detachView() {
        view = null
    }

    // With omitDay the day part is "00", giving a key for the whole month
    private fun buildDateKey(day: CalendarDay, omitDay: Boolean = false): String {
        val date = day.date
        return prefixKey(
            StringBuilder()
                .append(date.year)
                .append("-")
                .append(String.format("%02d", date.monthValue))
                .append("-")
                .append(String.format("%02d", if (omitDay) 0 else date.dayOfMonth))
                .toString()
        )
    }

    /**
     * With a null organizationId the template inserts "null", so getCalendarData, which has no id
     * check, then looks up keys the loaders never write.
     */
    private fun prefixKey(key: String?): String {
        return "${organizationId}-$key"
    }

    override fun getCalendarData(day: CalendarDay): CheckInCalendarData? {
        return calendarDataMap[buildDateKey(day)]
    }

    /**
     * Clearing the cache keeps the previous organization's entries from being shown. Month
     * responses still arriving for the old id are dropped by the id check in onDaySelected.
     */
    override fun selectOrganization(organizationId: String?) {
        this.organizationId = organizationId
        calendarDataMap.clear()
    }

    /**
     * Loads the calendar for the month the day is shown in (positionYearMonth), then reports the
     * click to the view. If that month's marker is already cached, the view is told at once
     * without a request.
     */
    override fun onDaySelected(day: CalendarDay) {
        val id = organizationId
        if (!id.isNullOrEmpty()) {
            val key = prefixKey(
                "${day.positionYearMonth.year}-${String.format("%02d", day.positionYearMonth.monthValue)}-00"
            )
            if (calendarDataMap[key] != null) {
                view?.onCalendarDayClick(day)
            } else if (requestedDays[key] != true) {
                LoaderRegistry.getInstance().getCheckInLoader()
                    .getSignCalendar(
                        OrgCheckInRequest().also {
                            it.startTime = DateUtils.getMonthTimeBound(
                                day.positionYearMonth.year,
                                day.positionYearMonth.monthValue,
                                true,
                                true
                            )
                            it.endTime = DateUtils.getMonthTimeBound(
                                day.positionYearMonth.year,
                                day.positionYearMonth.monthValue,
                                false,
                                false
                            )
                            it.organizationId = id
                        }
                    )
                    .subscribe(object : ApiObserver() {
                        override fun showError(errCode: Int, errMsg: String?) {
                            super.showError(errCode, errMsg)
                        }

                        override fun onArrayData(jsonArray: JSONArray) {
                            super.onArrayData(jsonArray)
                            // Drops the response if the organization changed while the request was
                            // in flight, so old data never lands under the new prefix.
                            if (id != organizationId) return
                            val result = jsonArray.toJavaList(CheckInCalendarData::class.java)
                            result?.forEach {
                                // Each entry is keyed by its signTime, so getCalendarData finds it
                                // only when signTime has the same year-month-day form that
                                // buildDateKey produces.
                                calendarDataMap[prefixKey(it.signTime)] = it
                            }
                            if (result.isNotEmpty()) {
                                // The first entry doubles as the month marker. An empty month
                                // stores no marker, so selecting a day in it fetches the month
                                // again.
                                calendarDataMap[key] = result[0]
                            }
                            view?.onCalendarDayClick(day)
                        }
                    })
            }
        }
    }

}
