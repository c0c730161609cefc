/*
 * Carries the query for punch statistics: an organization id and start and end time strings, all
 * nullable. The times are kept exactly as given, with no parsing and no check that the start comes
 * before the end.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchStatisticsRequest implements Serializable {

    public static final int $stable = 8;

    /**
     * Any string, null included, is accepted, so format and order must be ensured by the code that
     * fills the request.
     */
    @Nullable
    private String endTime;//结束时间
    @Nullable
    private String organizationId;//组织id
    @Nullable
    private String startTime;//开始时间


    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

}
