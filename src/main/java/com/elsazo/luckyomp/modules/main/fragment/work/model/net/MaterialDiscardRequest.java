/*
 * Carries the fields of a material discard request as a mutable Serializable bean: shop, record
 * and local ids, a discard value, coordinates and a discard status. Every field except
 * discardStatus is a nullable String that stays null until set; discardStatus is a plain int with
 * a nonzero starting value.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MaterialDiscardRequest implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String discardValue;

    /**
     * Latitude and longitude are kept as text, so any numeric check or formatting has to happen
     * before setLatitude and setLongitude are called.
     */
    @Nullable
    private String latitude;

    @Nullable
    private String localId;

    @Nullable
    private String longitude;

    @Nullable
    private String materialValidRecordId;

    @Nullable
    private String shopId;

    /**
     * Starts at 1, so a request whose setDiscardStatus is never called still carries 1, not the
     * int default of 0.
     */
    private int discardStatus = 1;

    public final int getDiscardStatus() {
        return this.discardStatus;
    }

    @Nullable
    public final String getDiscardValue() {
        return this.discardValue;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLocalId() {
        return this.localId;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getMaterialValidRecordId() {
        return this.materialValidRecordId;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    public final void setDiscardStatus(int i) {
        this.discardStatus = i;
    }

    public final void setDiscardValue(@Nullable String str) {
        this.discardValue = str;
    }

    public final void setLatitude(@Nullable String str) {
        this.latitude = str;
    }

    public final void setLocalId(@Nullable String str) {
        this.localId = str;
    }

    public final void setLongitude(@Nullable String str) {
        this.longitude = str;
    }

    public final void setMaterialValidRecordId(@Nullable String str) {
        this.materialValidRecordId = str;
    }

    public final void setShopId(@Nullable String str) {
        this.shopId = str;
    }
}
