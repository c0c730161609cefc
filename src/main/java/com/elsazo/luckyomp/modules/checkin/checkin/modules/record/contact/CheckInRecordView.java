/*
 * Declares the two calls a check-in record screen must accept: handling a tapped calendar day and
 * redrawing its calendar.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.record.contact;

import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;

import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

public interface CheckInRecordView extends BaseView {
    void onCalendarDayClick(@NotNull CalendarDay day);

    void refreshCalendar();
}
