/*
 * Mutable, serializable request carrying a punch-in's location, organization, configuration id,
 * device, images and boss flag, with nothing beyond plain accessors. Every field except isBoss is
 * nullable and starts null. isBoss starts false, so isBoss() returns false until setBoss(true) is
 * called.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchInRequest implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String address;
    /**
     * Latitude and longitude are boxed Doubles, so null can mean no coordinate; unboxing either
     * into a primitive double throws NullPointerException.
     */
    @Nullable
    private Double latitude;
    @Nullable
    private Double longitude;
    @Nullable
    private String organizationId;
    @Nullable
    private String punchConfigId;
    @Nullable
    private String device;
    /**
     * image and faceImage are two independent strings; this class neither checks their content nor
     * links one to the other.
     */
    @Nullable
    private String image;

    /**
     * isBoss is a primitive boolean, so unlike the other fields it can never be null. Its
     * accessors are isBoss() and setBoss(), which follow the bean naming for a property called
     * boss.
     */
    private boolean isBoss;
    @Nullable
    private String adCode;
    @Nullable
    private String faceImage;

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
    public final String getFaceImage() {
        return this.faceImage;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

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

    public final boolean isBoss() {
        return this.isBoss;
    }

    public final void setAdCode(@Nullable String str) {
        this.adCode = str;
    }

    public final void setAddress(@Nullable String str) {
        this.address = str;
    }

    public final void setBoss(boolean z) {
        this.isBoss = z;
    }

    public final void setDevice(@Nullable String str) {
        this.device = str;
    }

    public final void setFaceImage(@Nullable String str) {
        this.faceImage = str;
    }

    public final void setImage(@Nullable String str) {
        this.image = str;
    }

    public final void setLatitude(@Nullable Double d) {
        this.latitude = d;
    }

    public final void setLongitude(@Nullable Double d) {
        this.longitude = d;
    }

    public final void setOrganizationId(@Nullable String str) {
        this.organizationId = str;
    }

    public final void setPunchConfigId(@Nullable String str) {
        this.punchConfigId = str;
    }
}
