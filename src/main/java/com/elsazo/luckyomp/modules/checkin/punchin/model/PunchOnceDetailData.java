/*
 * Describes a single punch: where it happened, as an address and latitude/longitude strings, and
 * when, as a date string. It also records the device, a photo reference, the organization, and the
 * punch card and punch card record ids. PunchDayDetailData holds two of these, the first and last
 * punch of the day. All values are nullable strings stored without parsing.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchOnceDetailData implements Serializable {

    public static final int $stable = 8;

    @Nullable
    private String address;//打卡地点
    /**
     * The punch time is kept as text in whatever form it arrives, separate from the punchInDate
     * and punchOutDate strings of PunchDayDetailData.
     */
    @Nullable
    private String date;//打卡时间
    @Nullable
    private String device;//打卡设备信息
    /**
     * Coordinates are strings, so callers must parse them before any distance or map use and must
     * handle null or non-numeric text.
     */
    @Nullable
    private String latitude;//纬度
    @Nullable
    private String longitude;//经度
    @Nullable
    private String organizationId;//组织机构id
    /**
     * Holds the photo reference as text; nothing here checks that it points to an image.
     */
    @Nullable
    private String pic;//照片地址
    @Nullable
    private String punchCardId;
    @Nullable
    private String punchCardRecordId;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getDate() {
        return this.date;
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
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getPic() {
        return this.pic;
    }

    @Nullable
    public final String getPunchCardId() {
        return this.punchCardId;
    }

    @Nullable
    public final String getPunchCardRecordId() {
        return this.punchCardRecordId;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setDate(@Nullable String date) {
        this.date = date;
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

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPic(@Nullable String pic) {
        this.pic = pic;
    }

    public final void setPunchCardId(@Nullable String punchCardId) {
        this.punchCardId = punchCardId;
    }

    public final void setPunchCardRecordId(@Nullable String punchCardRecordId) {
        this.punchCardRecordId = punchCardRecordId;
    }

}
