/*
 * Describes one employee's attendance on a single date. It holds the organization, the configured
 * and default clock-in and clock-out times, and the actual clock-in and clock-out times. It also
 * holds late, early-leave, working-hours and status values, plus the first and last punch records
 * as PunchOnceDetailData objects. Every field is a nullable string or nested object with plain
 * accessors, so values such as lateness or hours arrive as text and are never computed here. The
 * nested records are held by reference, so changing one after setFirstCardVo or setLastCardVo also
 * changes what this object returns.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 指定日期打卡数据
 */
@StabilityInferred(parameters = 0)
public final class PunchDayDetailData implements Serializable {

    /**
     * Static, so it is not part of the serialized state of a day record.
     */
    public static final int $stable = 8;

    /**
     * Lateness and early leave are strings rather than booleans or counts, so what they mean
     * depends on the text put in; null means no value was supplied.
     */
    @Nullable
    private String beLate;//迟到
    @Nullable
    private String currentPunchDate;//当前日期
    /**
     * Two pairs of time settings sit side by side, the default in/out configuration and
     * punchInDateConfig/punchOutDateConfig, and nothing here keeps the two pairs in step.
     */
    @Nullable
    private String defaultPunchInDateConfig;//默认上班打卡时间配置
    @Nullable
    private String defaultPunchOutDateConfig;//默认下班打卡时间配置
    @Nullable
    private String employeeName;//员工名
    /**
     * The first and last punch are full PunchOnceDetailData records with place, device and photo
     * fields, while punchInDate and punchOutDate hold only time strings. Both are set
     * independently, so one can be present while the other is null.
     */
    @Nullable
    private PunchOnceDetailData firstCardVo;//员工首次打卡数据
    @Nullable
    private String jobName;//员工职位
    @Nullable
    private PunchOnceDetailData lastCardVo;//员工最后一次打卡数据
    @Nullable
    private String leaveEarly;//早退
    /**
     * Working hours are text, so any arithmetic on them needs parsing first and must cope with
     * null or non-numeric values.
     */
    @Nullable
    private String manHour;//工时
    @Nullable
    private String organizationId;
    @Nullable
    private String organizationName;
    /**
     * PunchOnceDetailData and PunchStatisticsPersonData.Day also carry a punchCardId; this class
     * does not check that the values agree.
     */
    @Nullable
    private String punchCardId;
    @Nullable
    private String punchInDate;//上班打卡时间
    @Nullable
    private String punchInDateConfig;//上班打卡时间配置
    @Nullable
    private String punchOutDate;//下班打卡时间
    @Nullable
    private String punchOutDateConfig;//下班打卡时间配置
    @Nullable
    private String status;//考勤状态


    @Nullable
    public final String getBeLate() {
        return this.beLate;
    }

    @Nullable
    public final String getCurrentPunchDate() {
        return this.currentPunchDate;
    }

    @Nullable
    public final String getDefaultPunchInDateConfig() {
        return this.defaultPunchInDateConfig;
    }

    @Nullable
    public final String getDefaultPunchOutDateConfig() {
        return this.defaultPunchOutDateConfig;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final PunchOnceDetailData getFirstCardVo() {
        return this.firstCardVo;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    @Nullable
    public final PunchOnceDetailData getLastCardVo() {
        return this.lastCardVo;
    }

    @Nullable
    public final String getLeaveEarly() {
        return this.leaveEarly;
    }

    @Nullable
    public final String getManHour() {
        return this.manHour;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    @Nullable
    public final String getPunchCardId() {
        return this.punchCardId;
    }

    @Nullable
    public final String getPunchInDate() {
        return this.punchInDate;
    }

    @Nullable
    public final String getPunchInDateConfig() {
        return this.punchInDateConfig;
    }

    @Nullable
    public final String getPunchOutDate() {
        return this.punchOutDate;
    }

    @Nullable
    public final String getPunchOutDateConfig() {
        return this.punchOutDateConfig;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setBeLate(@Nullable String beLate) {
        this.beLate = beLate;
    }

    public final void setCurrentPunchDate(@Nullable String currentPunchDate) {
        this.currentPunchDate = currentPunchDate;
    }

    public final void setDefaultPunchInDateConfig(@Nullable String defaultPunchInDateConfig) {
        this.defaultPunchInDateConfig = defaultPunchInDateConfig;
    }

    public final void setDefaultPunchOutDateConfig(@Nullable String defaultPunchOutDateConfig) {
        this.defaultPunchOutDateConfig = defaultPunchOutDateConfig;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * Stores the given record itself, not a copy, so later edits to that record show through
     * getFirstCardVo.
     */
    public final void setFirstCardVo(@Nullable PunchOnceDetailData firstCardVo) {
        this.firstCardVo = firstCardVo;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

    public final void setLastCardVo(@Nullable PunchOnceDetailData lastCardVo) {
        this.lastCardVo = lastCardVo;
    }

    public final void setLeaveEarly(@Nullable String leaveEarly) {
        this.leaveEarly = leaveEarly;
    }

    public final void setManHour(@Nullable String manHour) {
        this.manHour = manHour;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

    public final void setPunchCardId(@Nullable String punchCardId) {
        this.punchCardId = punchCardId;
    }

    public final void setPunchInDate(@Nullable String punchInDate) {
        this.punchInDate = punchInDate;
    }

    public final void setPunchInDateConfig(@Nullable String punchInDateConfig) {
        this.punchInDateConfig = punchInDateConfig;
    }

    public final void setPunchOutDate(@Nullable String punchOutDate) {
        this.punchOutDate = punchOutDate;
    }

    public final void setPunchOutDateConfig(@Nullable String punchOutDateConfig) {
        this.punchOutDateConfig = punchOutDateConfig;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

}
