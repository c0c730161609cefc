/*
 * Mutable serializable city record holding names, codes, coordinates and a section label;
 * LocationCity extends it with a locating state. Hashing combines all six fields, so changing any
 * field after the object is placed in a hash-based collection moves it to a different bucket.
 */
package com.elsazo.luckyomp.modules.recommend.city.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class City implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String name = "";
    @Nullable
    private String cityCode = "";
    @Nullable
    private String adCode = "";
    /**
     * Coordinates start at -1 and strings start as empty text until the setters run; the setters
     * accept null, which hashCode counts as 0.
     */
    private double latitude = -1;
    private double longitude = -1;
    @Nullable
    private String section = "";

    @Override
    public boolean equals(@Nullable Object obj) {
        return (obj != null ? obj.hashCode() : 0) == hashCode();
    }

    @Nullable
    public final String getAdCode() {
        return adCode;
    }

    @Nullable
    public final String getCityCode() {
        return cityCode;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getSection() {
        return section;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in field order: the leading 0 * 31 adds nothing, so the
        // result starts from name's hash, and each coordinate adds its Double.hashCode.
        return ((((((((((0 * 31) + (name == null ? 0 : name.hashCode())) * 31) +
                (cityCode == null ? 0 : cityCode.hashCode())) * 31) +
                (adCode == null ? 0 : adCode.hashCode())) * 31) +
                Double.valueOf(latitude).hashCode()) * 31) +
                Double.valueOf(longitude).hashCode()) * 31 +
                (section == null ? 0 : section.hashCode());
    }

    public final void setAdCode(@Nullable String str) {
        adCode = str;
    }

    public final void setCityCode(@Nullable String str) {
        cityCode = str;
    }

    public final void setLatitude(double d) {
        latitude = d;
    }

    public final void setLongitude(double d) {
        longitude = d;
    }

    public final void setName(@Nullable String str) {
        name = str;
    }

    public final void setSection(@Nullable String str) {
        section = str;
    }
}
