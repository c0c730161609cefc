/*
 * Serializable record of one recommended shop location: address texts and region codes,
 * coordinates, customer name and phone fields, status code and display name, creation and update
 * times, staff names, and a list of attachments. Every field is nullable and stored exactly as
 * set, and values that look numeric, such as coordinates, turnover and rent, are held as strings
 * that callers must parse. The nested ShopLocationResourceData carries a file URL and a video URL
 * for each attachment.
 */
package com.elsazo.luckyomp.modules.recommend.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 门店详情
 */
@StabilityInferred(parameters = 0)
public final class RecommendDetailData implements Serializable {
    public static final int $stable = 8;

    /**
     * Region codes here and in cityCode and districtCode are strings, so any leading zeros stay as
     * received and no numeric range applies.
     */
    @Nullable
    private String adCode;

    /**
     * address, addressDesc and addressName are three separate texts; nothing in this class builds
     * one from another.
     */
    @Nullable
    private String address;

    /**
     * A single cover value kept apart from the shopLocationResources attachment list.
     */
    @Nullable
    private String addressCover;

    @Nullable
    private String addressDesc;

    @Nullable
    private String addressName;

    /**
     * Boxed Boolean with three states, null for unset, true and false; writing if (getAllowDel())
     * with a null value throws NullPointerException.
     */
    @Nullable
    private Boolean allowDel;

    @Nullable
    private String cityCode;

    @Nullable
    private String createId;

    /**
     * Times are plain strings with no format enforced here, so comparing createTime with
     * updateTime needs parsing first.
     */
    @Nullable
    private String createTime;

    @Nullable
    private String customerName;

    /**
     * The full number and the desensitized one are stored independently; setting one never changes
     * the other.
     */
    @Nullable
    private String customerPhone;

    @Nullable
    private String customerPhoneDesensitize;

    /**
     * Free string; no set of allowed customer types is checked here.
     */
    @Nullable
    private String customerType;

    @Nullable
    private String districtCode;

    /**
     * Stored as text, so a caller needing a number must parse it and handle null or non-numeric
     * input itself.
     */
    @Nullable
    private String estimateDailyTurnover;

    /**
     * Coordinates are strings: Double.parseDouble on a null value throws NullPointerException and
     * on non-numeric text throws NumberFormatException.
     */
    @Nullable
    private String latitude;

    @Nullable
    private String longitude;

    @Nullable
    private String recommendDevelopTime;

    @Nullable
    private String remark;

    /**
     * Like estimateDailyTurnover, held as text; comparing the two needs both parsed first.
     */
    @Nullable
    private String rentalFee;

    /**
     * Identifier kept as a string, so values are compared as text, not numbers.
     */
    @Nullable
    private String shopLocationAuditId;

    /**
     * May be null or empty; the getter returns this same list object, not a copy.
     */
    @Nullable
    private List<ShopLocationResourceData> shopLocationResources;

    /**
     * status and statusName are independent fields; changing the code does not update the display
     * name.
     */
    @Nullable
    private String status;

    @Nullable
    private String statusName;

    @Nullable
    private String updateEmployeeName;

    @Nullable
    private String updateTime;

    @Nullable
    private String uploadEmployeeName;

    /**
     * A second coordinate pair, separate from latitude and longitude; nothing here keeps the two
     * pairs in step.
     */
    @Nullable
    private String uploadLatitude;

    @Nullable
    private String uploadLongitude;

    /**
     * Each getter returns the stored value directly, so a field never set reads as null.
     */
    @Nullable
    public final String getAdCode() {
        return this.adCode;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getAddressCover() {
        return this.addressCover;
    }

    @Nullable
    public final String getAddressDesc() {
        return this.addressDesc;
    }

    @Nullable
    public final String getAddressName() {
        return this.addressName;
    }

    @Nullable
    public final Boolean getAllowDel() {
        return this.allowDel;
    }

    @Nullable
    public final String getCityCode() {
        return this.cityCode;
    }

    @Nullable
    public final String getCreateId() {
        return this.createId;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCustomerName() {
        return this.customerName;
    }

    @Nullable
    public final String getCustomerPhone() {
        return this.customerPhone;
    }

    @Nullable
    public final String getCustomerPhoneDesensitize() {
        return this.customerPhoneDesensitize;
    }

    @Nullable
    public final String getCustomerType() {
        return this.customerType;
    }

    @Nullable
    public final String getDistrictCode() {
        return this.districtCode;
    }

    @Nullable
    public final String getEstimateDailyTurnover() {
        return this.estimateDailyTurnover;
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
    public final String getRecommendDevelopTime() {
        return this.recommendDevelopTime;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    @Nullable
    public final String getRentalFee() {
        return this.rentalFee;
    }

    @Nullable
    public final String getShopLocationAuditId() {
        return this.shopLocationAuditId;
    }

    @Nullable
    public final List<ShopLocationResourceData> getShopLocationResources() {
        return this.shopLocationResources;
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
    public final String getUpdateEmployeeName() {
        return this.updateEmployeeName;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @Nullable
    public final String getUploadEmployeeName() {
        return this.uploadEmployeeName;
    }

    @Nullable
    public final String getUploadLatitude() {
        return this.uploadLatitude;
    }

    @Nullable
    public final String getUploadLongitude() {
        return this.uploadLongitude;
    }

    /**
     * Each setter stores its argument unchanged, with no trimming or validation; passing null
     * clears the field.
     */
    public final void setAdCode(@Nullable String adCode) {
        this.adCode = adCode;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setAddressCover(@Nullable String addressCover) {
        this.addressCover = addressCover;
    }

    public final void setAddressDesc(@Nullable String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public final void setAddressName(@Nullable String addressName) {
        this.addressName = addressName;
    }

    /**
     * Passing null returns the flag to unset, which is not the same as false.
     */
    public final void setAllowDel(@Nullable Boolean allowDel) {
        this.allowDel = allowDel;
    }

    public final void setCityCode(@Nullable String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCreateId(@Nullable String createId) {
        this.createId = createId;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setCustomerName(@Nullable String customerName) {
        this.customerName = customerName;
    }

    public final void setCustomerPhone(@Nullable String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public final void setCustomerPhoneDesensitize(@Nullable String customerPhoneDesensitize) {
        this.customerPhoneDesensitize = customerPhoneDesensitize;
    }

    public final void setCustomerType(@Nullable String customerType) {
        this.customerType = customerType;
    }

    public final void setDistrictCode(@Nullable String districtCode) {
        this.districtCode = districtCode;
    }

    public final void setEstimateDailyTurnover(@Nullable String estimateDailyTurnover) {
        this.estimateDailyTurnover = estimateDailyTurnover;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setRecommendDevelopTime(@Nullable String recommendDevelopTime) {
        this.recommendDevelopTime = recommendDevelopTime;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setRentalFee(@Nullable String rentalFee) {
        this.rentalFee = rentalFee;
    }

    public final void setShopLocationAuditId(@Nullable String shopLocationAuditId) {
        this.shopLocationAuditId = shopLocationAuditId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public final void setShopLocationResources(@Nullable List<ShopLocationResourceData> shopLocationResources) {
        this.shopLocationResources = shopLocationResources;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setStatusName(@Nullable String statusName) {
        this.statusName = statusName;
    }

    public final void setUpdateEmployeeName(@Nullable String updateEmployeeName) {
        this.updateEmployeeName = updateEmployeeName;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUploadEmployeeName(@Nullable String uploadEmployeeName) {
        this.uploadEmployeeName = uploadEmployeeName;
    }

    public final void setUploadLatitude(@Nullable String uploadLatitude) {
        this.uploadLatitude = uploadLatitude;
    }

    public final void setUploadLongitude(@Nullable String uploadLongitude) {
        this.uploadLongitude = uploadLongitude;
    }

    /**
     * 门店附件
     */
    @StabilityInferred(parameters = 0)
    public static final class ShopLocationResourceData implements Serializable {
        public static final int $stable = 8;

        /**
         * fileUrl and videoUrl are independent and nullable, so an attachment may carry either,
         * both or neither.
         */
        @Nullable
        private String fileUrl;

        @Nullable
        private String videoUrl;

        @Nullable
        public final String getFileUrl() {
            return this.fileUrl;
        }

        @Nullable
        public final String getVideoUrl() {
            return this.videoUrl;
        }

        public final void setFileUrl(@Nullable String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public final void setVideoUrl(@Nullable String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
