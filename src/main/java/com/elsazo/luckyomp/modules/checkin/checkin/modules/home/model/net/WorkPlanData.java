/*
 * Serializable record of a work-plan entry with an address, a check value, a shop code, a status
 * description and a tag. Each is a nullable string read and written through plain accessors, with
 * no validation or defaults. Every field stays null until its setter is called, so readers must
 * handle null for each.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkPlanData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String address;
    /**
     * Kept as a string; no values are enforced here.
     */
    @Nullable
    private String check;
    @Nullable
    private String shopCode;
    /**
     * Held as text with no mapping from any status code.
     */
    @Nullable
    private String statusDes;
    @Nullable
    private String tag;

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getCheck() {
        return check;
    }

    @Nullable
    public final String getShopCode() {
        return shopCode;
    }

    @Nullable
    public final String getStatusDes() {
        return statusDes;
    }

    @Nullable
    public final String getTag() {
        return tag;
    }

    public final void setAddress(@Nullable String str) {
        address = str;
    }

    public final void setCheck(@Nullable String str) {
        check = str;
    }

    public final void setShopCode(@Nullable String str) {
        shopCode = str;
    }

    public final void setStatusDes(@Nullable String str) {
        statusDes = str;
    }

    public final void setTag(@Nullable String str) {
        tag = str;
    }
}
