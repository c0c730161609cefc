/*
 * Serializable record of one check-in: address, exception note, device, latitude, longitude,
 * picture and sign time. Each is a nullable String with a plain getter and setter, and no value is
 * validated or converted. Coordinates stay text here, unlike the Double fields of CheckInRequest.
 * The implicit no-argument constructor leaves every field null until a setter runs.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class CheckInRecordData implements Serializable {
    public static final int $stable = 8;
    //地址
    @Nullable
    private String address;
    //异常备注
    @Nullable
    private String cause;
    //设备
    @Nullable
    private String device;
    //纬度
    @Nullable
    private String latitude;
    //经度
    @Nullable
    private String longitude;
    //图片
    @Nullable
    private String pic;
    //签到时间
    @Nullable
    private String signTime;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getCause() {
        return this.cause;
    }

    @Nullable
    public final String getDevice() {
        return this.device;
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
    public final String getPic() {
        return this.pic;
    }

    @Nullable
    public final String getSignTime() {
        return this.signTime;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setCause(@Nullable String cause) {
        this.cause = cause;
    }

    public final void setDevice(@Nullable String device) {
        this.device = device;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setPic(@Nullable String pic) {
        this.pic = pic;
    }

    public final void setSignTime(@Nullable String signTime) {
        this.signTime = signTime;
    }
}
