/*
 * Serializable response shape for the district list: each instance holds one first letter and the
 * districts grouped under it, and every field is nullable and null until set. The nested
 * DistrictVos holds codes, a name and center coordinates as strings, whereas City stores doubles,
 * so moving data between them needs parsing.
 */
package com.elsazo.luckyomp.modules.recommend.city.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CityResponse implements Serializable {
    public static final int $stable = 8;
    /**
     * This may be null as well as an empty list, so readers must check for both before iterating.
     */
    @Nullable
    private List<DistrictVos> districtVos;
    /**
     * One letter heading per group; nothing here checks its length or case.
     */
    @Nullable
    private String firstLetter;

    @Nullable
    public final List<DistrictVos> getDistrictVos() {
        return districtVos;
    }

    @Nullable
    public final String getFirstLetter() {
        return firstLetter;
    }

    public final void setDistrictVos(@Nullable List<DistrictVos> list) {
        districtVos = list;
    }

    public final void setFirstLetter(@Nullable String str) {
        firstLetter = str;
    }

    @StabilityInferred(parameters = 0)
    public static final class DistrictVos implements Serializable {
        public static final int $stable = 8;
        @Nullable
        private String adCode;
        /**
         * Kept as text exactly as received; this class does no numeric check.
         */
        @Nullable
        private String centerLatitude;
        @Nullable
        private String centerLongitude;
        @Nullable
        private String cityCode;
        @Nullable
        private String name;

        @Nullable
        public final String getAdCode() {
            return adCode;
        }

        @Nullable
        public final String getCenterLatitude() {
            return centerLatitude;
        }

        @Nullable
        public final String getCenterLongitude() {
            return centerLongitude;
        }

        @Nullable
        public final String getCityCode() {
            return cityCode;
        }

        @Nullable
        public final String getName() {
            return name;
        }

        public final void setAdCode(@Nullable String str) {
            adCode = str;
        }

        public final void setCenterLatitude(@Nullable String str) {
            centerLatitude = str;
        }

        public final void setCenterLongitude(@Nullable String str) {
            centerLongitude = str;
        }

        public final void setCityCode(@Nullable String str) {
            cityCode = str;
        }

        public final void setName(@Nullable String str) {
            name = str;
        }
    }
}
