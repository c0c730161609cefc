/*
 * Pairs an organization's id with its name, both nullable strings set and read through plain
 * accessors. The id has the same String form that OrgCheckInRequest and selectOrganization use to
 * name an organization, while the name is display text. Nothing here checks that the two belong
 * together or that either is present, so a caller can get an id with no name or the reverse.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OrgCheckInData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String organizationId;

    @Nullable
    private String organizationName;

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }
}
