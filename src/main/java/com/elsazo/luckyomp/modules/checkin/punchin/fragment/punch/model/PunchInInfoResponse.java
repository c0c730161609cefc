/*
 * Serializable holder of punch-in settings and state, mapped to JSON by fastjson; two fields are
 * renamed, with isBoss bound to boss and isAddFace bound to addFace. Every field is nullable and
 * set through plain setters with no checks, so a field that was never set stays null. Most values
 * are stored as strings, including dates, counts, coordinates and flag-like settings, so callers
 * must parse or compare them as text. Only punchDistanceLimit is an Integer and needFaceCollect a
 * Boolean.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchInInfoResponse implements Serializable {
    public static final int $stable = 8;
    /**
     * The annotation makes both reading and writing use the JSON key isBoss rather than boss, the
     * property name fastjson would derive from getBoss and setBoss.
     */
    @JSONField(name = "isBoss")
    @Nullable
    private String boss;
    /**
     * The same renaming for addFace: its JSON key is isAddFace.
     */
    @JSONField(name = "isAddFace")
    @Nullable
    private String addFace;
    /**
     * Coordinates are strings here, while PunchInRequest holds latitude and longitude as Double,
     * so copying them across needs parsing, and a null or unparseable value has to be handled
     * first.
     */
    @Nullable
    private String latitude;
    /**
     * The punch dates and their config counterparts are unparsed strings; no format is checked
     * anywhere in this class.
     */
    @Nullable
    private String punchOutDate;
    @Nullable
    private String longitude;
    @Nullable
    private String organizationId;
    @Nullable
    private String organizationName;
    @Nullable
    private String punchCardConfigId;
    @Nullable
    private String status;
    /**
     * This is the only Integer field; auto-unboxing a null value into an int throws
     * NullPointerException, so a missing limit must be checked before any numeric use.
     */
    @Nullable
    private Integer punchDistanceLimit;
    @Nullable
    private String punchInDate;
    @Nullable
    private String punchInDateConfig;
    @Nullable
    private String punchOutDateConfig;
    @Nullable
    private String employeeType;
    /**
     * cardCount is text, not a number, so arithmetic on it needs parsing first, and non-numeric
     * text will fail that parse.
     */
    @Nullable
    private String cardCount;
    /**
     * canChangeConfig and canChangeOrg are strings, not booleans, so any check on them compares
     * text.
     */
    @Nullable
    private String canChangeConfig;
    @Nullable
    private String canChangeOrg;
    /**
     * A boxed Boolean has three states: true, false or null. Using it directly in a condition
     * unboxes it and throws on null.
     */
    @Nullable
    private Boolean needFaceCollect;

    @Nullable
    public final String getAddFace() {
        return this.addFace;
    }

    @Nullable
    public final String getBoss() {
        return this.boss;
    }

    @Nullable
    public final String getCanChangeConfig() {
        return this.canChangeConfig;
    }

    @Nullable
    public final String getCanChangeOrg() {
        return this.canChangeOrg;
    }

    @Nullable
    public final String getCardCount() {
        return this.cardCount;
    }

    @Nullable
    public final String getEmployeeType() {
        return this.employeeType;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    /**
     * The boxed value is returned as-is; Boolean.TRUE.equals(getNeedFaceCollect()) treats null as
     * false without risking an exception.
     */
    @Nullable
    public final Boolean getNeedFaceCollect() {
        return this.needFaceCollect;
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
    public final String getPunchCardConfigId() {
        return this.punchCardConfigId;
    }

    @Nullable
    public final Integer getPunchDistanceLimit() {
        return this.punchDistanceLimit;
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

    public final void setAddFace(@Nullable String str) {
        this.addFace = str;
    }

    public final void setBoss(@Nullable String str) {
        this.boss = str;
    }

    public final void setCanChangeConfig(@Nullable String str) {
        this.canChangeConfig = str;
    }

    public final void setCanChangeOrg(@Nullable String str) {
        this.canChangeOrg = str;
    }

    public final void setCardCount(@Nullable String str) {
        this.cardCount = str;
    }

    public final void setEmployeeType(@Nullable String str) {
        this.employeeType = str;
    }

    public final void setLatitude(@Nullable String str) {
        this.latitude = str;
    }

    public final void setLongitude(@Nullable String str) {
        this.longitude = str;
    }

    public final void setNeedFaceCollect(@Nullable Boolean bl) {
        this.needFaceCollect = bl;
    }

    public final void setOrganizationId(@Nullable String str) {
        this.organizationId = str;
    }

    public final void setOrganizationName(@Nullable String str) {
        this.organizationName = str;
    }

    public final void setPunchCardConfigId(@Nullable String str) {
        this.punchCardConfigId = str;
    }

    public final void setPunchDistanceLimit(@Nullable Integer num) {
        this.punchDistanceLimit = num;
    }

    public final void setPunchInDate(@Nullable String str) {
        this.punchInDate = str;
    }

    public final void setPunchInDateConfig(@Nullable String str) {
        this.punchInDateConfig = str;
    }

    public final void setPunchOutDate(@Nullable String str) {
        this.punchOutDate = str;
    }

    public final void setPunchOutDateConfig(@Nullable String str) {
        this.punchOutDateConfig = str;
    }

    public final void setStatus(@Nullable String str) {
        this.status = str;
    }
}
