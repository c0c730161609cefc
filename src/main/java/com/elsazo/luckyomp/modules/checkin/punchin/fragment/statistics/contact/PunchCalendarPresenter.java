/*
 * Presenter contract for the punch calendar: it loads or selects a CalendarDay, switches
 * organization with a nullable id, and formats a day into a nullable string.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchCalendarPresenter extends BasePresenter {

    void loadCalendarDay(@NotNull CalendarDay date);

    /**
     * organizationId may be null.
     */
    void selectOrganization(@Nullable String organizationId);

    @Nullable
    String formatCalendarDay(@NotNull CalendarDay date);

    void selectCalendarDay(@NotNull CalendarDay date);

}
