/*
 * Checks the organization comparison screen. It first waits until both organization columns and
 * the revenue label are shown. It then feeds a week's range to the calendar's selection listener
 * and waits until the range label and both columns' figures for that week are shown.
 */
package com.elsazo.luckyomp.modules.contrast;

import android.view.View;

import com.elsazo.luckyomp.modules.calendar.CalendarActivity;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The comparison opens with the two organizations below the user's side by side; a range picked
 * in the calendar reloads both columns' figures for that range.
 */
@RunWith(RobolectricTestRunner.class)
public class ContrastiveActivityTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void pickedRangeReloadsBothOrganizations() {
        ScreenTestSupport.login("13800000001");
        ContrastiveActivity activity = Robolectric.buildActivity(ContrastiveActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for both organizations and the 营业额 row, which together mean the first load has
        // landed.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(root).containsAll(List.of("上海区域", "杭州区域", "营业额")));

        // A Monday-to-Sunday week: every shop's seven weekday figures once.
        activity.showDatePicker();
        // Calls the static selection listener directly with start and end dates, in place of a tap
        // in the calendar screen.
        CalendarActivity.Companion.getSelectionListener().onDateSelected("2026-12-07", "2026-12-13");
        // The range label shows the start, a dash and a line break, then the end; the figures come
        // from the backend for 2026-12-07 to 2026-12-13.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(root).containsAll(List.of(
                "2026-12-07-\n2026-12-13", "92150.00", "49600.00", "21", "14")));
        activity.finish();
    }
}
