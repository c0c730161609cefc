/*
 * Serializable holder for one shop's record. It carries contact details, contract time,
 * coordinates, region fields, address, code, employee count, id, name and region. Every field is a
 * nullable String with a plain getter and setter, and there is no validation or derived state.
 * Callers must therefore null-check each value and parse the numeric-looking ones, such as
 * coordinates and employee count, themselves.
 */
package com.elsazo.luckyomp.modules.shop.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ShopData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String contactName;

    @Nullable
    private String contactPhone;

    @Nullable
    private String contractTime;

    /**
     * Kept as text rather than a number, so a missing, empty or malformed value is only detected
     * when a caller parses it.
     */
    @Nullable
    private String latitude;

    @Nullable
    private String longitude;

    @Nullable
    private String regionCode;

    @Nullable
    private String regionLevel;

    @Nullable
    private String regionName;

    @Nullable
    private String shopAddress;

    @Nullable
    private String shopCode;

    /**
     * Also a String, so counting or sorting by employees requires parsing, and null must be
     * handled first.
     */
    @Nullable
    private String shopEmployeeNum;

    @Nullable
    private String shopId;

    @Nullable
    private String shopName;

    @Nullable
    private String shopRegion;

    /**
     * Each getter returns the stored reference unchanged and may return null when the field was
     * never set.
     */
    @Nullable
    public final String getContactName() {
        return this.contactName;
    }

    @Nullable
    public final String getContactPhone() {
        return this.contactPhone;
    }

    @Nullable
    public final String getContractTime() {
        return this.contractTime;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getRegionCode() {
        return this.regionCode;
    }

    @Nullable
    public final String getRegionLevel() {
        return this.regionLevel;
    }

    @Nullable
    public final String getRegionName() {
        return this.regionName;
    }

    @Nullable
    public final String getShopAddress() {
        return this.shopAddress;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getShopEmployeeNum() {
        return this.shopEmployeeNum;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    @Nullable
    public final String getShopName() {
        return this.shopName;
    }

    @Nullable
    public final String getShopRegion() {
        return this.shopRegion;
    }

    /**
     * Each setter assigns the value as given, including null or an empty string, and overwrites
     * whatever was stored before.
     */
    public final void setContactName(@Nullable String str) {
        this.contactName = str;
    }

    public final void setContactPhone(@Nullable String str) {
        this.contactPhone = str;
    }

    public final void setContractTime(@Nullable String str) {
        this.contractTime = str;
    }

    public final void setLatitude(@Nullable String str) {
        this.latitude = str;
    }

    public final void setLongitude(@Nullable String str) {
        this.longitude = str;
    }

    public final void setRegionCode(@Nullable String str) {
        this.regionCode = str;
    }

    public final void setRegionLevel(@Nullable String str) {
        this.regionLevel = str;
    }

    public final void setRegionName(@Nullable String str) {
        this.regionName = str;
    }

    public final void setShopAddress(@Nullable String str) {
        this.shopAddress = str;
    }

    public final void setShopCode(@Nullable String str) {
        this.shopCode = str;
    }

    public final void setShopEmployeeNum(@Nullable String str) {
        this.shopEmployeeNum = str;
    }

    public final void setShopId(@Nullable String str) {
        this.shopId = str;
    }

    public final void setShopName(@Nullable String str) {
        this.shopName = str;
    }

    public final void setShopRegion(@Nullable String str) {
        this.shopRegion = str;
    }

}
