/*
 * Holds one employee's row in the check-in statistics: the employee's id and name, job and
 * organization names, and that employee's check-in records. Every field is nullable with a plain
 * getter and setter. CheckedItem and UnCheckedItem each wrap one instance for display.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CheckInStatsData implements Serializable {
    public static final int $stable = 8;

    /**
     * The id is kept apart from the name, which is display text.
     */
    @Nullable
    private String employeeId;

    @Nullable
    private String employeeName;

    /**
     * Reuses CheckInData from the record module, so each entry has the same fields as a calendar
     * record; the list may be null as well as empty, and callers must allow for both.
     */
    @Nullable
    private List<CheckInData> employeeSignWorkPlans;

    @Nullable
    private String jobName;

    @Nullable
    private String organizationName;

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final List<CheckInData> getEmployeeSignWorkPlans() {
        return this.employeeSignWorkPlans;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    public final void setEmployeeSignWorkPlans(@Nullable List<CheckInData> employeeSignWorkPlans) {
        this.employeeSignWorkPlans = employeeSignWorkPlans;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }
}
