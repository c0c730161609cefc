/*
 * A serializable, mutable bean of six nullable string fields, each with a plain getter and setter
 * and no validation or conversion. Every field starts null and nothing assigns defaults, so
 * readers must null-check each value. The timestamps are kept as raw strings rather than parsed
 * dates.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.info.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class FaceInfoData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String createTime;
    @Nullable
    private String employeeFaceId;
    @Nullable
    private String employeeId;
    @Nullable
    private String faceId;
    /**
     * The image is held as a String, not bytes; this class neither checks nor converts its
     * encoding.
     */
    @Nullable
    private String faceImage;
    /**
     * createTime and updateTime are plain text with no enforced format, so any ordering or
     * comparison must parse them first.
     */
    @Nullable
    private String updateTime;

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getEmployeeFaceId() {
        return this.employeeFaceId;
    }

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getFaceId() {
        return this.faceId;
    }

    @Nullable
    public final String getFaceImage() {
        return this.faceImage;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setCreateTime(@Nullable String str) {
        this.createTime = str;
    }

    public final void setEmployeeFaceId(@Nullable String str) {
        this.employeeFaceId = str;
    }

    public final void setEmployeeId(@Nullable String str) {
        this.employeeId = str;
    }

    public final void setFaceId(@Nullable String str) {
        this.faceId = str;
    }

    public final void setFaceImage(@Nullable String str) {
        this.faceImage = str;
    }

    public final void setUpdateTime(@Nullable String str) {
        this.updateTime = str;
    }
}
