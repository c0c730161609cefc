/*
 * Holds an employee's id, name and job name as nullable strings, the same three identity fields
 * that PunchOrgMonthMember carries alongside its counters.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class EmployeeResponse implements Serializable {

    public static final int $stable = 8;

    /**
     * Each field starts null and stays null unless its setter is called, so code that shows these
     * values must handle a missing id, name or job.
     */
    @Nullable
    private String employeeId;
    @Nullable
    private String employeeName;
    @Nullable
    private String jobName;



    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

}
