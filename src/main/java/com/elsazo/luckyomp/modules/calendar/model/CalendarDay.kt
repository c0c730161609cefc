/*
 * A day cell pairs its date with a DayOwner, and positionYearMonth maps that pair back to the
 * month of the grid that holds the cell. Because the owner is part of the data class, two cells
 * with the same date in adjacent grids are different values.
 */
package com.elsazo.luckyomp.modules.calendar.model

import com.elsazo.luckyomp.modules.calendar.utils.nextMonth
import com.elsazo.luckyomp.modules.calendar.utils.previousMonth
import com.elsazo.luckyomp.modules.calendar.utils.toYearMonth
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * One cell of a month grid: a date and the month it belongs to relative to the grid it is drawn in.
 */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {

    /**
     * This is the day of month, 1 to 31, and it is the same for in-dates and out-dates; only the
     * owner tells them apart.
     */
    val day: Int
        get() = date.dayOfMonth

    /** The month whose grid shows this cell: an in-date belongs to the next month's grid, an out-date to the previous one. */
    val positionYearMonth: YearMonth
        get() = when (owner) {
            DayOwner.THIS_MONTH -> date.toYearMonth()
            DayOwner.PREVIOUS_MONTH -> date.toYearMonth().nextMonth()
            DayOwner.NEXT_MONTH -> date.toYearMonth().previousMonth()
        }
}
