/*
 * Serializable bean for a work-history report, holding summary counts, names and a time range. It
 * also holds a per-day list of travel-plan entries, nested two levels deep (report, then day, then
 * detail). Every field is nullable and set only through setters, so a fresh instance returns null
 * from every getter, the lists included. Counts are kept as strings, so any arithmetic on them
 * needs parsing first.
 */
package com.elsazo.luckyomp.modules.history.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkHistoryData implements Serializable {
    /**
     * All count fields are stored exactly as set; nothing here checks or converts any field.
     */
    @Nullable
    private String activityCount;
    @Nullable
    private String auditCount;
    @Nullable
    private String createName;
    @Nullable
    private String culture;
    /**
     * Plain strings; no date format is checked or parsed here.
     */
    @Nullable
    private String endTime;
    @Nullable
    private String organizationName;
    @Nullable
    private String restCount;
    @Nullable
    private String shopInspectionCount;
    @Nullable
    private String startTime;
    /**
     * List of day groups; it is null rather than empty until set, so callers must check before
     * iterating.
     */
    @Nullable
    private List<TravelPlanExportDayVos> travelPlanExportDayVos;

    /**
     * Day group holding its own startTime string and a list of detail entries. It implements
     * Serializable because Java serialization of the enclosing report needs every nested object to
     * be serializable.
     */
    @StabilityInferred(parameters = 0)
    public static final class TravelPlanExportDayVos implements Serializable {
        @Nullable
        private List<TravelPlanExportDayDetailVos> detail;
        @Nullable
        private String startTime;

        /**
         * Single detail entry of a day, holding type, typeName and workContent as nullable
         * strings.
         */
        @StabilityInferred(parameters = 0)
        public static final class TravelPlanExportDayDetailVos implements Serializable {
            @Nullable
            private String type;
            @Nullable
            private String typeName;
            @Nullable
            private String workContent;

            @Nullable
            public final String getType() {
                return this.type;
            }

            @Nullable
            public final String getTypeName() {
                return this.typeName;
            }

            @Nullable
            public final String getWorkContent() {
                return this.workContent;
            }

            public final void setType(@Nullable String str) {
                this.type = str;
            }

            public final void setTypeName(@Nullable String str) {
                this.typeName = str;
            }

            public final void setWorkContent(@Nullable String str) {
                this.workContent = str;
            }
        }

        @Nullable
        public final List<TravelPlanExportDayDetailVos> getDetail() {
            return this.detail;
        }

        @Nullable
        public final String getStartTime() {
            return this.startTime;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * up in this object.
         */
        public final void setDetail(@Nullable List<TravelPlanExportDayDetailVos> list) {
            this.detail = list;
        }

        public final void setStartTime(@Nullable String str) {
            this.startTime = str;
        }
    }

    @Nullable
    public final String getActivityCount() {
        return this.activityCount;
    }

    @Nullable
    public final String getAuditCount() {
        return this.auditCount;
    }

    @Nullable
    public final String getCreateName() {
        return this.createName;
    }

    @Nullable
    public final String getCulture() {
        return this.culture;
    }

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    @Nullable
    public final String getRestCount() {
        return this.restCount;
    }

    @Nullable
    public final String getShopInspectionCount() {
        return this.shopInspectionCount;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final List<TravelPlanExportDayVos> getTravelPlanExportDayVos() {
        return this.travelPlanExportDayVos;
    }

    public final void setActivityCount(@Nullable String str) {
        this.activityCount = str;
    }

    public final void setAuditCount(@Nullable String str) {
        this.auditCount = str;
    }

    public final void setCreateName(@Nullable String str) {
        this.createName = str;
    }

    public final void setCulture(@Nullable String str) {
        this.culture = str;
    }

    public final void setEndTime(@Nullable String str) {
        this.endTime = str;
    }

    public final void setOrganizationName(@Nullable String str) {
        this.organizationName = str;
    }

    public final void setRestCount(@Nullable String str) {
        this.restCount = str;
    }

    public final void setShopInspectionCount(@Nullable String str) {
        this.shopInspectionCount = str;
    }

    public final void setStartTime(@Nullable String str) {
        this.startTime = str;
    }

    /**
     * Keeps the given reference as is. Serializing the report succeeds only if the list
     * implementation and its elements are serializable.
     */
    public final void setTravelPlanExportDayVos(@Nullable List<TravelPlanExportDayVos> list) {
        this.travelPlanExportDayVos = list;
    }
}
