/*
 * Serializable query filter for check-in records: start and end dates, organization id and sign
 * status. All are nullable Strings with plain getters and setters. Unset fields stay null, and
 * nothing here checks that startTime precedes endTime or parses either date.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class CheckInRecordRequest implements Serializable {
    public static final int $stable = 8;
    //结束日期
    @Nullable
    private String endTime;
    //管理组织id
    @Nullable
    private String organizationId;
    //签到状态
    @Nullable
    private String signStatus;
    //开始日期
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
