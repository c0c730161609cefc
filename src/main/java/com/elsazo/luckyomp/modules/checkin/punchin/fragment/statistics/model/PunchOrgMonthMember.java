/*
 * Holds one employee's monthly attendance within an organization: identity and job fields, plus
 * five counters for late arrivals, early leaves, missed cards, punched days and unpunched days. It
 * is a mutable bean with a plain getter and setter for each field and no validation or derived
 * values. Any relation between the counters, such as punchDays plus noPunchDays, must be kept by
 * whoever fills it. Because it implements Serializable, the whole record can be written with Java
 * serialization.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 组织月度员工打卡数据
 */
@StabilityInferred(parameters = 0)
public final class PunchOrgMonthMember implements Serializable {

    public static final int $stable = 8;

    /**
     * The counters are primitive ints, so a record whose counts were never set reports 0 for each,
     * and a missing count cannot be told apart from a real zero; any int, negative included, is
     * stored as given.
     */
    private int earlyLeaveCount;//早退次数
    @Nullable
    private String employeeId;//员工id
    @Nullable
    private String employeeName;//员工名称
    @Nullable
    private String jobName;//员工职位名称
    /**
     * Unlike the counters, the job type is a boxed Integer, so null marks an absent value and
     * callers that unbox it must check for null first.
     */
    @Nullable
    private Integer jobType;//员工岗位类型
    @Nullable
    private String jobTypeName;//员工岗位类型名
    private int lateCount;//迟到次数
    private int missCardCount;//漏卡次数
    private int noPunchDays;//未打卡天数
    private int punchDays;//打卡天数

    public final int getEarlyLeaveCount() {
        return this.earlyLeaveCount;
    }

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

    @Nullable
    public final Integer getJobType() {
        return this.jobType;
    }

    @Nullable
    public final String getJobTypeName() {
        return this.jobTypeName;
    }

    public final int getLateCount() {
        return this.lateCount;
    }

    public final int getMissCardCount() {
        return this.missCardCount;
    }

    public final int getNoPunchDays() {
        return this.noPunchDays;
    }

    public final int getPunchDays() {
        return this.punchDays;
    }

    public final void setEarlyLeaveCount(int earlyLeaveCount) {
        this.earlyLeaveCount = earlyLeaveCount;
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

    public final void setJobType(@Nullable Integer jobType) {
        this.jobType = jobType;
    }

    public final void setJobTypeName(@Nullable String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public final void setLateCount(int lateCount) {
        this.lateCount = lateCount;
    }

    public final void setMissCardCount(int missCardCount) {
        this.missCardCount = missCardCount;
    }

    public final void setNoPunchDays(int noPunchDays) {
        this.noPunchDays = noPunchDays;
    }

    public final void setPunchDays(int punchDays) {
        this.punchDays = punchDays;
    }
}
