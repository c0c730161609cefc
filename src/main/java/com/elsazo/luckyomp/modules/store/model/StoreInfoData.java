/*
 * Serializable bean describing one store as parsed from JSON: identity codes, name and brand,
 * status and contract data, address and coordinates, staff contacts, business hours, two Integer
 * fields, and several jump URLs. Every field is nullable and starts as null, and each has a plain
 * getter and setter with no validation or conversion, so a partially filled payload gives a
 * partially filled object. Only the two Integer fields carry key annotations on their accessors;
 * the others rely on default bean naming.
 */
package com.elsazo.luckyomp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class StoreInfoData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String shopId;
    @Nullable
    private String shopCode;
    @Nullable
    private String shopName;
    @Nullable
    private String brand;
    /**
     * Business status is free text; no set of allowed values is enforced.
     */
    @Nullable
    private String businessStatus;
    /**
     * contractTime and firstSaleDate are strings, so ordering or comparing them needs parsing
     * first.
     */
    @Nullable
    private String contractTime;
    @Nullable
    private String shopAddress;
    /**
     * Revenue is held as text, not a number, so callers that do arithmetic must parse it and
     * handle null or non-numeric text themselves.
     */
    @Nullable
    private String currentDayRevenue;
    /**
     * The employee count also arrives as a string rather than an int.
     */
    @Nullable
    private String shopEmployeeNum;
    /**
     * Region name, level and level name are kept apart: regionLevel and regionLevelName may
     * disagree, since nothing here derives one from the other.
     */
    @Nullable
    private String regionName;
    @Nullable
    private String marketSupervision;
    @Nullable
    private String regionLevel;
    @Nullable
    private String firstSaleDate;
    @Nullable
    private String regionLevelName;
    /**
     * The organization level name and id are likewise independent strings.
     */
    @Nullable
    private String organizationLevelName;
    @Nullable
    private String organizationId;
    /**
     * Coordinates are strings, so Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on empty or malformed text, and both cases need guarding before use.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;
    /**
     * The contact phone is text and is neither validated nor normalized.
     */
    @Nullable
    private String contactPhone;
    /**
     * Contact and market employee names and ids are separate fields, so a name can be present
     * while its id is null, and the reverse.
     */
    @Nullable
    private String contactEmployeeName;
    @Nullable
    private String contactEmployeeId;
    @Nullable
    private String marketEmployeeName;
    @Nullable
    private String marketEmployeeId;
    /**
     * Business-time strings as received. The list is null when the key is missing, which differs
     * from an empty list, and no entry's format is checked.
     */
    @Nullable
    private List<String> bizTimes;
    /**
     * Integer rather than Boolean, so the JSON value is kept as a number; null means the key was
     * absent.
     */
    @Nullable
    private Integer isFullAutoCoffeeMachineInstalled;
    @Nullable
    private Integer isTrainStore;
    /**
     * The update time is an unparsed string; no format or time zone is applied here.
     */
    @Nullable
    private String updateTime;
    /**
     * The four URL fields are stored as given, with no check that they are well formed or
     * non-empty.
     */
    @Nullable
    private String mgjShopJumpUrl;
    @Nullable
    private String h5JumpUrl;
    @Nullable
    private String mgjEmployeeJumpUrl;
    @Nullable
    private String mgjThirdAuthUrl;

    /**
     * The no-argument constructor leaves every field null and gives the JSON parser an instance to
     * fill through the setters.
     */
    public StoreInfoData() {
    }
    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    @Nullable
    public final String getShopName() {
        return this.shopName;
    }

    public final void setShopName(@Nullable String shopName) {
        this.shopName = shopName;
    }

    @Nullable
    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(@Nullable String brand) {
        this.brand = brand;
    }

    @Nullable
    public final String getBusinessStatus() {
        return this.businessStatus;
    }

    public final void setBusinessStatus(@Nullable String businessStatus) {
        this.businessStatus = businessStatus;
    }

    @Nullable
    public final String getContractTime() {
        return this.contractTime;
    }

    public final void setContractTime(@Nullable String contractTime) {
        this.contractTime = contractTime;
    }

    @Nullable
    public final String getShopAddress() {
        return this.shopAddress;
    }

    public final void setShopAddress(@Nullable String shopAddress) {
        this.shopAddress = shopAddress;
    }

    @Nullable
    public final String getCurrentDayRevenue() {
        return this.currentDayRevenue;
    }

    public final void setCurrentDayRevenue(@Nullable String currentDayRevenue) {
        this.currentDayRevenue = currentDayRevenue;
    }

    @Nullable
    public final String getShopEmployeeNum() {
        return this.shopEmployeeNum;
    }

    public final void setShopEmployeeNum(@Nullable String shopEmployeeNum) {
        this.shopEmployeeNum = shopEmployeeNum;
    }

    @Nullable
    public final String getRegionName() {
        return this.regionName;
    }

    public final void setRegionName(@Nullable String regionName) {
        this.regionName = regionName;
    }

    @Nullable
    public final String getMarketSupervision() {
        return this.marketSupervision;
    }

    public final void setMarketSupervision(@Nullable String marketSupervision) {
        this.marketSupervision = marketSupervision;
    }

    @Nullable
    public final String getRegionLevel() {
        return this.regionLevel;
    }

    public final void setRegionLevel(@Nullable String regionLevel) {
        this.regionLevel = regionLevel;
    }

    @Nullable
    public final String getFirstSaleDate() {
        return this.firstSaleDate;
    }

    public final void setFirstSaleDate(@Nullable String firstSaleDate) {
        this.firstSaleDate = firstSaleDate;
    }

    @Nullable
    public final String getRegionLevelName() {
        return this.regionLevelName;
    }

    public final void setRegionLevelName(@Nullable String regionLevelName) {
        this.regionLevelName = regionLevelName;
    }

    @Nullable
    public final String getOrganizationLevelName() {
        return this.organizationLevelName;
    }

    public final void setOrganizationLevelName(@Nullable String organizationLevelName) {
        this.organizationLevelName = organizationLevelName;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    @Nullable
    public final String getContactPhone() {
        return this.contactPhone;
    }

    public final void setContactPhone(@Nullable String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Nullable
    public final String getContactEmployeeName() {
        return this.contactEmployeeName;
    }

    public final void setContactEmployeeName(@Nullable String contactEmployeeName) {
        this.contactEmployeeName = contactEmployeeName;
    }

    @Nullable
    public final String getContactEmployeeId() {
        return this.contactEmployeeId;
    }

    public final void setContactEmployeeId(@Nullable String contactEmployeeId) {
        this.contactEmployeeId = contactEmployeeId;
    }

    @Nullable
    public final String getMarketEmployeeName() {
        return this.marketEmployeeName;
    }

    public final void setMarketEmployeeName(@Nullable String marketEmployeeName) {
        this.marketEmployeeName = marketEmployeeName;
    }

    @Nullable
    public final String getMarketEmployeeId() {
        return this.marketEmployeeId;
    }

    public final void setMarketEmployeeId(@Nullable String marketEmployeeId) {
        this.marketEmployeeId = marketEmployeeId;
    }

    @Nullable
    public final List<String> getBizTimes() {
        return this.bizTimes;
    }

    public final void setBizTimes(@Nullable List<String> bizTimes) {
        this.bizTimes = bizTimes;
    }

    /**
     * The getter keeps the is prefix, so the annotation pins the key to
     * isFullAutoCoffeeMachineInstalled; otherwise a key derived from the accessor name could
     * differ from the payload key.
     */
    @JSONField(
            name = "isFullAutoCoffeeMachineInstalled"
    )
    @Nullable
    public final Integer isFullAutoCoffeeMachineInstalled() {
        return this.isFullAutoCoffeeMachineInstalled;
    }

    /**
     * The setter carries the same key so parsing writes into this field; the getter and setter
     * annotations must change together or reading and writing would use different keys.
     */
    @JSONField(
            name = "isFullAutoCoffeeMachineInstalled"
    )
    public final void setFullAutoCoffeeMachineInstalled(@Nullable Integer isFullAutoCoffeeMachineInstalled) {
        this.isFullAutoCoffeeMachineInstalled = isFullAutoCoffeeMachineInstalled;
    }

    /**
     * Same pattern as the coffee-machine accessors, with the key pinned to isTrainStore for
     * reading.
     */
    @JSONField(
            name = "isTrainStore"
    )
    @Nullable
    public final Integer isTrainStore() {
        return this.isTrainStore;
    }

    /**
     * Matching key on the setter; both annotations must stay identical.
     */
    @JSONField(
            name = "isTrainStore"
    )
    public final void setTrainStore(@Nullable Integer isTrainStore) {
        this.isTrainStore = isTrainStore;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    @Nullable
    public final String getMgjShopJumpUrl() {
        return this.mgjShopJumpUrl;
    }

    public final void setMgjShopJumpUrl(@Nullable String mgjShopJumpUrl) {
        this.mgjShopJumpUrl = mgjShopJumpUrl;
    }

    @Nullable
    public final String getH5JumpUrl() {
        return this.h5JumpUrl;
    }

    public final void setH5JumpUrl(@Nullable String h5JumpUrl) {
        this.h5JumpUrl = h5JumpUrl;
    }

    @Nullable
    public final String getMgjEmployeeJumpUrl() {
        return this.mgjEmployeeJumpUrl;
    }

    public final void setMgjEmployeeJumpUrl(@Nullable String mgjEmployeeJumpUrl) {
        this.mgjEmployeeJumpUrl = mgjEmployeeJumpUrl;
    }

    @Nullable
    public final String getMgjThirdAuthUrl() {
        return this.mgjThirdAuthUrl;
    }

    public final void setMgjThirdAuthUrl(@Nullable String mgjThirdAuthUrl) {
        this.mgjThirdAuthUrl = mgjThirdAuthUrl;
    }
}
