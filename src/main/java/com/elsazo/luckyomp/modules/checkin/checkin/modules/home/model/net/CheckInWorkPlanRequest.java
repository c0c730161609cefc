/*
 * Serializable holder for an address, coordinates, a picture and a type, all kept as nullable
 * strings behind plain getters and setters. CheckInRequest exposes its coordinates as numbers, as
 * LocationDelegate's reads show; here latitude and longitude are text, so any conversion happens
 * outside this class. Every field stays null until its setter is called.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CheckInWorkPlanRequest implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String address;
    /**
     * Stored as text; nothing here parses or range-checks it.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;
    /**
     * Held as a plain string with no format enforced.
     */
    @Nullable
    private String pic;
    @Nullable
    private String type;

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getLatitude() {
        return latitude;
    }

    @Nullable
    public final String getLongitude() {
        return longitude;
    }

    @Nullable
    public final String getPic() {
        return pic;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final void setAddress(@Nullable String str) {
        address = str;
    }

    public final void setLatitude(@Nullable String str) {
        latitude = str;
    }

    public final void setLongitude(@Nullable String str) {
        longitude = str;
    }

    public final void setPic(@Nullable String str) {
        pic = str;
    }

    public final void setType(@Nullable String str) {
        type = str;
    }
}
