/*
 * Carries a shift's name, type, organization, start and end times and config id as nullable
 * strings. These are the fields of PunchShiftData without its status or default flag. There are no
 * defaults or checks, so an unset field stays null.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchShiftRequest implements Serializable {

    public static final int $stable = 8;

    /**
     * Times are stored as given, without a format check or a check that the start is before the
     * end.
     */
    @Nullable
    private String endTime;//结束时间
    @Nullable
    private String name;//班次名称
    @Nullable
    private String organizationId;//组织机构id
    /**
     * Matches the field of the same name in PunchShiftData; null is allowed, and nothing in this
     * class treats null differently from a value.
     */
    @Nullable
    private String punchCardConfigId;
    @Nullable
    private String startTime;//开始时间
    @Nullable
    private String type;//班次类型

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getPunchCardConfigId() {
        return this.punchCardConfigId;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchCardConfigId(@Nullable String punchCardConfigId) {
        this.punchCardConfigId = punchCardConfigId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

}
