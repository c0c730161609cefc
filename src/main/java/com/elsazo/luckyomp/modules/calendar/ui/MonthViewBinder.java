/*
 * Binder contract for months; bindMonth takes a CalendarMonth with the same container type T that
 * createViewHolder builds from a View.
 */
package com.elsazo.luckyomp.modules.calendar.ui;

import android.view.View;

import com.elsazo.luckyomp.modules.calendar.model.CalendarMonth;

import org.jetbrains.annotations.NotNull;

public interface MonthViewBinder<T extends CalendarDayViewContainer> {
    @NotNull T createViewHolder(@NotNull View view);

    void bindMonth(@NotNull T container, @NotNull CalendarMonth month);
}
