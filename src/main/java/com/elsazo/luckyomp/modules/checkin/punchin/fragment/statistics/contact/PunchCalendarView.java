/*
 * View contract for the punch calendar: it shows the chosen CalendarDay and that day's detail,
 * which may be null, and toggles a loading indicator with a boolean.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData;
import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchCalendarView extends BaseView {


    void showCalendarDay(@NotNull CalendarDay calendarDay);

    void showCalendarDetail(@Nullable PunchDayDetailData response);

    void showCalendarLoading(boolean show);
}
