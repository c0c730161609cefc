/*
 * Binder contract for day cells; T ties the two methods, since bindDay takes the container type
 * that createViewHolder returns.
 */
package com.elsazo.luckyomp.modules.calendar.ui;

import android.view.View;

import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;

import org.jetbrains.annotations.NotNull;

public interface DayViewBinder<T extends CalendarDayViewContainer> {

    @NotNull
    T createViewHolder(@NotNull View view);

    void bindDay(@NotNull T container, @NotNull CalendarDay day);
}
