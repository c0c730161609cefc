package com.elsazo.luckyomp.modules.calendar;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceDescriptor;

/**
 * Opens a date-range picker. The selection arrives only through the callback, never as a return
 * value.
 */
public interface CalendarService extends ServiceDescriptor {

    /**
     * 日历选择结果监听
     */
    interface DateSelectCallback {
        void onDateSelected(String startTime, String endTime);
    }

    /**
     * 选择日期
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 选择回调
     */
    void selectedDate(String startTime, String endTime,@NonNull DateSelectCallback callback);
}
