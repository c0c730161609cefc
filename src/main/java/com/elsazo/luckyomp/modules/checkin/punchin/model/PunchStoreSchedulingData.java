/*
 * Holds one store's punch-in scheduling record as a mutable bean. It has identity strings (name,
 * organization id, punch-card config group id, and type with its description). It also has a
 * PunchShiftData slot for each of the seven weekdays plus a separate fixation slot. Every field
 * starts null and has a plain getter and setter, with no validation or link between fields. A
 * partly filled record is therefore a normal state, and readers must null-check each slot before
 * use.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchStoreSchedulingData implements Serializable {
    /**
     * Static marker that goes with the StabilityInferred annotation above; keep the two together
     * and leave the value as it is.
     */
    public static final int $stable = 8;
    /**
     * Shift slot kept apart from the seven weekday slots; nothing in this class decides whether it
     * or a weekday slot applies, so that choice belongs to whoever reads the record.
     */
    @Nullable
    private PunchShiftData fixation;
    @Nullable
    private PunchShiftData friday;
    @Nullable
    private PunchShiftData monday;
    @Nullable
    private String name;
    @Nullable
    private String organizationId;
    @Nullable
    private String punchCardConfigGroupId;
    @Nullable
    private PunchShiftData saturday;
    @Nullable
    private PunchShiftData sunday;
    @Nullable
    private PunchShiftData thursday;
    @Nullable
    private PunchShiftData tuesday;
    /**
     * Free text: type and typeDescribe are set independently, so nothing here keeps the
     * description in step with the type.
     */
    @Nullable
    private String type;
    @Nullable
    private String typeDescribe;
    @Nullable
    private PunchShiftData wednesday;

    @Nullable
    public final PunchShiftData getFixation() {
        return fixation;
    }

    @Nullable
    public final PunchShiftData getFriday() {
        return friday;
    }

    @Nullable
    public final PunchShiftData getMonday() {
        return monday;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getOrganizationId() {
        return organizationId;
    }

    @Nullable
    public final String getPunchCardConfigGroupId() {
        return punchCardConfigGroupId;
    }

    @Nullable
    public final PunchShiftData getSaturday() {
        return saturday;
    }

    @Nullable
    public final PunchShiftData getSunday() {
        return sunday;
    }

    @Nullable
    public final PunchShiftData getThursday() {
        return thursday;
    }

    @Nullable
    public final PunchShiftData getTuesday() {
        return tuesday;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    @Nullable
    public final String getTypeDescribe() {
        return typeDescribe;
    }

    @Nullable
    public final PunchShiftData getWednesday() {
        return wednesday;
    }

    /**
     * Like every setter here, this stores the reference as given, null included, and returns
     * nothing for chaining.
     */
    public final void setFixation(@Nullable PunchShiftData punchShiftData) {
        fixation = punchShiftData;
    }

    public final void setFriday(@Nullable PunchShiftData punchShiftData) {
        friday = punchShiftData;
    }

    public final void setMonday(@Nullable PunchShiftData punchShiftData) {
        monday = punchShiftData;
    }

    public final void setName(@Nullable String str) {
        name = str;
    }

    public final void setOrganizationId(@Nullable String str) {
        organizationId = str;
    }

    public final void setPunchCardConfigGroupId(@Nullable String str) {
        punchCardConfigGroupId = str;
    }

    public final void setSaturday(@Nullable PunchShiftData punchShiftData) {
        saturday = punchShiftData;
    }

    public final void setSunday(@Nullable PunchShiftData punchShiftData) {
        sunday = punchShiftData;
    }

    public final void setThursday(@Nullable PunchShiftData punchShiftData) {
        thursday = punchShiftData;
    }

    public final void setTuesday(@Nullable PunchShiftData punchShiftData) {
        tuesday = punchShiftData;
    }

    public final void setType(@Nullable String str) {
        type = str;
    }

    public final void setTypeDescribe(@Nullable String str) {
        typeDescribe = str;
    }

    public final void setWednesday(@Nullable PunchShiftData punchShiftData) {
        wednesday = punchShiftData;
    }
}
