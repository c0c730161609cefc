/*
 * Defines the presenter for the check-in record screen. It handles choosing a day or an
 * organization, looks up calendar data for a day, and loads a day's detail. A static helper fills
 * in the refresh flag when the caller leaves it out.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.record.contact;

import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInCalendarData;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICheckInRecordPresenter extends BasePresenter {

    void onDaySelected(@NotNull CalendarDay day);

    void selectOrganization(@Nullable String organizationId);

    @Nullable
    CheckInCalendarData getCalendarData(@NotNull CalendarDay day);

    void getDailyDetail(@NotNull CalendarDay day, boolean refresh);

    public static final class DefaultImpls {

        /* Calls getDailyDetail, using false for refresh when bit 2 of the mask is set. */
        public static void getDailyDetail$default(@NotNull ICheckInRecordPresenter presenter, @NotNull CalendarDay calendarDay, boolean refresh, int mask, Object handler) {
            // A non-null handler is rejected with an exception before getDailyDetail is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDailyDetail");
            }
            // The mask value 2 marks refresh as not supplied, so the passed value is dropped: mask
            // 2 with refresh true still calls getDailyDetail(day, false).
            if ((mask & 2) != 0) {
                refresh = false;
            }
            presenter.getDailyDetail(calendarDay, refresh);
        }
    }
}
