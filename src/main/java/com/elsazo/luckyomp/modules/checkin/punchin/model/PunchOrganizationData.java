/*
 * Describes the organization a user punches under: its id and name, the user's employee type, and
 * whether switching organizations is allowed. canChangeOrg and employeeType are strings, not a
 * boolean or enum, so callers must compare them against text values, and null means absent.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchOrganizationData implements Serializable {

    public static final int $stable = 8;

    /**
     * A string rather than a boolean, so this class never turns a null or unexpected value into
     * true or false; the reading code decides how to treat it.
     */
    @Nullable
    private String canChangeOrg;//是否可切换组织
    @Nullable
    private String employeeType;//员工类型
    @Nullable
    private String organizationId;
    @Nullable
    private String organizationName;

    @Nullable
    public final String getCanChangeOrg() {
        return this.canChangeOrg;
    }

    @Nullable
    public final String getEmployeeType() {
        return this.employeeType;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final void setCanChangeOrg(@Nullable String canChangeOrg) {
        this.canChangeOrg = canChangeOrg;
    }

    public final void setEmployeeType(@Nullable String employeeType) {
        this.employeeType = employeeType;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

}
