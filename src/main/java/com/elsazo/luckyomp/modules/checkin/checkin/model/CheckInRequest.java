/*
 * Serializable body of a check-in submission: area code, address, device model, image,
 * coordinates, organization and punch config ids, plus a refresh counter. Coordinates are nullable
 * Double boxes, so an unset position stays null rather than becoming 0.0. Every field has a plain
 * getter and setter with no validation, and CheckInView.submitCheckIn takes this type as its
 * argument.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class CheckInRequest implements Serializable {
    public static final int $stable = 8;
    //区域码
    @Nullable
    private String adCode;
    //地址
    @Nullable
    private String address;
    //设备型号
    @Nullable
    private String device;
    //图片
    @Nullable
    private String image;
    //纬度
    @Nullable
    private Double latitude;
    //经度
    @Nullable
    private Double longitude;
    //组织id
    @Nullable
    private String organizationId;
    //签到id
    @Nullable
    private String punchConfigId;

    /**
     * Primitive, so unlike the other fields it starts at 0 and cannot be null; setRefreshCount
     * stores any int, negative included.
     */
    private int refreshCount;

    @Nullable
    public final String getAdCode() {
        return this.adCode;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getDevice() {
        return this.device;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    /**
     * Returns the box itself; unboxing a null result into a double throws NullPointerException,
     * and getLongitude behaves the same way.
     */
    @Nullable
    public final Double getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final Double getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getPunchConfigId() {
        return this.punchConfigId;
    }

    public final int getRefreshCount() {
        return this.refreshCount;
    }

    public final void setAdCode(@Nullable String adCode) {
        this.adCode = adCode;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setDevice(@Nullable String device) {
        this.device = device;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    /**
     * Accepts null, which clears a previously set latitude.
     */
    public final void setLatitude(@Nullable Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable Double longitude) {
        this.longitude = longitude;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchConfigId(@Nullable String punchConfigId) {
        this.punchConfigId = punchConfigId;
    }

    public final void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }
}
