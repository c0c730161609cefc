/*
 * Builds a CalendarView for 2024 with Monday-first weeks, records every day its binder is handed
 * and every month its scroll listener reports, then scrolls to February. The view is taken out of
 * the inflated calendar layout and set as the activity's whole content so it is measured and laid
 * out. The checks read the first visible month's grid of days and the last month reported.
 */
package com.elsazo.luckyomp.modules.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.calendar.model.CalendarDay;
import com.elsazo.luckyomp.modules.calendar.model.CalendarMonth;
import com.elsazo.luckyomp.modules.calendar.model.DayOwner;
import com.elsazo.luckyomp.modules.calendar.ui.CalendarDayViewContainer;
import com.elsazo.luckyomp.modules.calendar.ui.DayViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import java.util.ArrayList;
import java.util.List;

/** CalendarView: month grids, the day binder, scrolling to a month and the month scroll listener. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    @Test
    public void scrollingToAMonthBindsItsDaysAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is applied before the calendar layout is inflated through this
        // activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CalendarView calendar = (CalendarView) activity.getLayoutInflater().inflate(R.layout.calendar, null).findViewById(R.id.calendarView);
        ((android.view.ViewGroup) calendar.getParent()).removeView(calendar);
        activity.setContentView(calendar);
        List<CalendarDay> bound = new ArrayList<>();
        List<CalendarMonth> scrolled = new ArrayList<>();
        calendar.setDayBinder(new DayViewBinder<CalendarDayViewContainer>() {
            @Override
            public CalendarDayViewContainer createViewHolder(View view) {
                return new CalendarDayViewContainer(view);
            }

            @Override
            public void bindDay(CalendarDayViewContainer container, CalendarDay day) {
                bound.add(day);
            }
        });
        // The listener's type requires a return value, so null is returned.
        calendar.setMonthScrollListener(month -> {
            scrolled.add(month);
            return null;
        });
        // setup must come before scrollToMonth so the months from January to December exist to
        // scroll to.
        calendar.setup(YearMonth.of(2024, 1), YearMonth.of(2024, 12), DayOfWeek.MONDAY);
        calendar.scrollToMonth(YearMonth.of(2024, 2));
        // Running the main looper delivers the posted scroll, layout and bind work before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        CalendarMonth february = calendar.findFirstVisibleMonth();
        assertEquals(YearMonth.of(2024, 2), february.getYearMonth());
        // The last month reported by the listener must be the one now visible.
        assertEquals(february, scrolled.get(scrolled.size() - 1));
        // 1 Feb 2024 is a Thursday: the first row starts with Mon 29 Jan, the last ends Sun 3 Mar
        assertEquals(new CalendarDay(LocalDate.of(2024, 1, 29), DayOwner.PREVIOUS_MONTH), february.getWeekDays().get(0).get(0));
        // February 2024 fills five rows: 29 Jan–4 Feb, 5–11, 12–18, 19–25 and 26 Feb–3 Mar, so row
        // index 4, column 6 (Sunday) is 3 March.
        assertEquals(new CalendarDay(LocalDate.of(2024, 3, 3), DayOwner.NEXT_MONTH), february.getWeekDays().get(4).get(6));
        // A day from the next month shown in February's grid still reports February as the month
        // it is positioned in.
        assertEquals(YearMonth.of(2024, 2), february.getWeekDays().get(4).get(6).getPositionYearMonth());
        // 2024 is a leap year, so 29 February is a day of this month and must have been handed to
        // the binder.
        assertEquals(true, bound.contains(new CalendarDay(LocalDate.of(2024, 2, 29), DayOwner.THIS_MONTH)));
    }
}
