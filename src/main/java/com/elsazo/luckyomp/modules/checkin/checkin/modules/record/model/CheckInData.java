/*
 * Carries one check-in record as read from JSON: where it happened, which application and shop it
 * belongs to, its sign flag and time, and its status code and label. Every field is a nullable
 * String with a plain getter and setter and no parsing or checks, so callers must handle null and
 * convert flags or times themselves. The same type appears in CheckInCalendarData and in
 * CheckInStatsData, so a change here affects both the record calendar and the statistics lists.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CheckInData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String address;

    @Nullable
    private String applicationId;

    @Nullable
    private String applicationName;

    /**
     * The link is kept as an unchecked string; nothing here checks its form.
     */
    @Nullable
    private String jumpUrl;

    @Nullable
    private String regionName;

    @Nullable
    private String shopCode;

    /**
     * Filled from the JSON key isSign; the value stays text and is not turned into a boolean.
     */
    @JSONField(name = "isSign")
    @Nullable
    private String sign;

    @Nullable
    private String signDataId;

    /**
     * The time is kept in whatever text form the JSON gives; no date parsing happens here.
     */
    @Nullable
    private String signTime;

    /**
     * status holds the raw code and statusName its display text; they are set separately, so
     * nothing here keeps them in step.
     */
    @Nullable
    private String status;

    @Nullable
    private String statusName;

    @Nullable
    private String type;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getApplicationId() {
        return this.applicationId;
    }

    @Nullable
    public final String getApplicationName() {
        return this.applicationName;
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    @Nullable
    public final String getRegionName() {
        return this.regionName;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getSign() {
        return this.sign;
    }

    @Nullable
    public final String getSignDataId() {
        return this.signDataId;
    }

    @Nullable
    public final String getSignTime() {
        return this.signTime;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStatusName() {
        return this.statusName;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setApplicationId(@Nullable String applicationId) {
        this.applicationId = applicationId;
    }

    public final void setApplicationName(@Nullable String applicationName) {
        this.applicationName = applicationName;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setRegionName(@Nullable String regionName) {
        this.regionName = regionName;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setSignDataId(@Nullable String signDataId) {
        this.signDataId = signDataId;
    }

    public final void setSignTime(@Nullable String signTime) {
        this.signTime = signTime;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setStatusName(@Nullable String statusName) {
        this.statusName = statusName;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
