/*
 * Collects the query for organization check-in statistics: which organization, a start and end
 * time, and a sign status. The whole object is passed to either load call on
 * CheckInStatsPresenter. All fields start null and are set one at a time, so a request can be sent
 * with some fields still unset.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OrgCheckInRequest implements Serializable {
    public static final int $stable = 8;

    /**
     * Both times are plain strings; nothing here parses them or checks that the start comes before
     * the end.
     */
    @Nullable
    private String endTime;

    @Nullable
    private String organizationId;

    /**
     * signStatus is set independently of which presenter load method is called; this class does
     * not tie the two together.
     */
    @Nullable
    private String signStatus;

    @Nullable
    private String startTime;

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getSignStatus() {
        return this.signStatus;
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

    public final void setSignStatus(@Nullable String signStatus) {
        this.signStatus = signStatus;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
