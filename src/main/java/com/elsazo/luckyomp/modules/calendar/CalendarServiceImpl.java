/*
 * Registered implementation of CalendarService that opens the calendar screen through ARouter and
 * hands that screen the caller's callback. selectedDate stores the callback on CalendarActivity's
 * companion first, so it is already set when the screen starts. It then passes both times as
 * "startDate" and "endDate" extras and navigates from the top activity in ActivityStack.
 */
package com.elsazo.luckyomp.modules.calendar;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.service.ServiceRegistration;

@ServiceRegistration(
        serviceApi = CalendarService.class,
        servicePath = "com.elsazo.luckyomp.modules.calendar.CalendarServiceImpl"
)
public class CalendarServiceImpl implements CalendarService {
    @Override
    public void selectedDate(String startTime, String endTime, @NonNull DateSelectCallback callback) {
        CalendarActivity.Companion.setSelectionListener(callback);
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/widget/calendar")
                .withSerializable("startDate", startTime)
                .withSerializable("endDate", endTime)
                .navigation(ActivityStack.INSTANCE.getTopActivity());
    }

    @Override
    public String serviceClassPath() {
        // Same string as servicePath in the annotation above; keep the two equal.
        return "com.elsazo.luckyomp.modules.calendar.CalendarServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }
}
