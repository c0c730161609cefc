/*
 * Holds the check-in calendar data that the record presenter's getCalendarData returns for a day:
 * a sign flag and a sign time, both as plain strings, plus a list of CheckInData items, all filled
 * from JSON by fastjson.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * ---------------------------------------------------------
 * @file CheckInCalendarData.java
 * @description 打卡日历
 * ---------------------------------------------------------
 */
@StabilityInferred(parameters = 0)
public final class CheckInCalendarData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private List<CheckInData> data;

    /**
     * The JSON key is isSign rather than sign, so this annotation is what lets fastjson fill this
     * field.
     */
    @JSONField(name = "isSign")
    @Nullable
    private String sign;

    @Nullable
    private String signTime;

    @Nullable
    public final List<CheckInData> getData() {
        return this.data;
    }

    @Nullable
    public final String getSign() {
        return this.sign;
    }

    @Nullable
    public final String getSignTime() {
        return this.signTime;
    }

    public final void setData(@Nullable List<CheckInData> data) {
        this.data = data;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setSignTime(@Nullable String signTime) {
        this.signTime = signTime;
    }
}
