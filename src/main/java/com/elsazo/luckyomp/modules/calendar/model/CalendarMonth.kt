/*
 * Wraps a YearMonth with its grid of rows. year and month are read from yearMonth on each access,
 * so they always agree with it, and month counts 1 to 12.
 */
package com.elsazo.luckyomp.modules.calendar.model

import org.threeten.bp.YearMonth

/**
 * A month of the calendar: its rows of seven days, the first row starting with the days of the
 * previous month and the last row ending with those of the next month.
 */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {

    val year: Int
        get() = yearMonth.year

    val month: Int
        get() = yearMonth.monthValue
}
