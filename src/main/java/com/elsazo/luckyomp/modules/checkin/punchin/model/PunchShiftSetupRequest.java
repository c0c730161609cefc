/*
 * Describes a weekly scheduling plan for a department: its id, name, type and organization, plus
 * one field per weekday from Monday to Sunday holding the shift id for that day. Per the field
 * comments, the weekday fields take the same kind of id that PunchShiftData keeps in
 * punchCardConfigId. All values are nullable strings with plain accessors. There is no check that
 * a day's id refers to an existing shift.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchShiftSetupRequest implements Serializable {

    public static final int $stable = 8;

    /**
     * Fields are in alphabetical order, not weekday order, so go by name when mapping a day to its
     * field; a null day means no shift id was given for it.
     */
    @Nullable
    private String friday;//班次id
    @Nullable
    private String monday;//班次id
    @Nullable
    private String name;//方案名称
    @Nullable
    private String organizationId;//部门id
    /**
     * The plan id and the per-day shift ids are different kinds of id, but all are strings, so
     * putting a shift id here or a plan id in a weekday field is not caught by the types.
     */
    @Nullable
    private String punchCardConfigGroupId;//排班方案id
    @Nullable
    private String saturday;//班次id
    @Nullable
    private String sunday;//班次id
    @Nullable
    private String thursday;//班次id
    @Nullable
    private String tuesday;//班次id
    /**
     * A free string, separate from the shift type in PunchShiftData, stored and returned
     * unchanged.
     */
    @Nullable
    private String type;
    @Nullable
    private String wednesday;//班次id

    @Nullable
    public final String getFriday() {
        return this.friday;
    }

    @Nullable
    public final String getMonday() {
        return this.monday;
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
    public final String getPunchCardConfigGroupId() {
        return this.punchCardConfigGroupId;
    }

    @Nullable
    public final String getSaturday() {
        return this.saturday;
    }

    @Nullable
    public final String getSunday() {
        return this.sunday;
    }

    @Nullable
    public final String getThursday() {
        return this.thursday;
    }

    @Nullable
    public final String getTuesday() {
        return this.tuesday;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final String getWednesday() {
        return this.wednesday;
    }

    public final void setFriday(@Nullable String friday) {
        this.friday = friday;
    }

    public final void setMonday(@Nullable String monday) {
        this.monday = monday;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchCardConfigGroupId(@Nullable String punchCardConfigGroupId) {
        this.punchCardConfigGroupId = punchCardConfigGroupId;
    }

    public final void setSaturday(@Nullable String saturday) {
        this.saturday = saturday;
    }

    public final void setSunday(@Nullable String sunday) {
        this.sunday = sunday;
    }

    public final void setThursday(@Nullable String thursday) {
        this.thursday = thursday;
    }

    public final void setTuesday(@Nullable String tuesday) {
        this.tuesday = tuesday;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setWednesday(@Nullable String wednesday) {
        this.wednesday = wednesday;
    }

}
