/*
 * Carries the fields of a material print request as a mutable Serializable bean: shop id, material
 * id and name, level, print count and coordinates. Every field is a nullable String with a plain
 * getter and setter, so each stays null until set and nothing is validated or converted.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MaterialPrintRequest implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String latitude;

    @Nullable
    private String level;

    @Nullable
    private String longitude;

    @Nullable
    private String materialInfoId;

    @Nullable
    private String materialName;

    /**
     * The print count is a String, not a number, so a value such as "3" must be parsed with
     * Integer.parseInt before arithmetic, and a non-numeric value like "three" would make that
     * parse throw NumberFormatException.
     */
    @Nullable
    private String printNum;

    @Nullable
    private String shopId;

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLevel() {
        return this.level;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getMaterialInfoId() {
        return this.materialInfoId;
    }

    @Nullable
    public final String getMaterialName() {
        return this.materialName;
    }

    @Nullable
    public final String getPrintNum() {
        return this.printNum;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    public final void setLatitude(@Nullable String str) {
        this.latitude = str;
    }

    public final void setLevel(@Nullable String str) {
        this.level = str;
    }

    public final void setLongitude(@Nullable String str) {
        this.longitude = str;
    }

    public final void setMaterialInfoId(@Nullable String str) {
        this.materialInfoId = str;
    }

    public final void setMaterialName(@Nullable String str) {
        this.materialName = str;
    }

    public final void setPrintNum(@Nullable String str) {
        this.printNum = str;
    }

    public final void setShopId(@Nullable String str) {
        this.shopId = str;
    }
}
