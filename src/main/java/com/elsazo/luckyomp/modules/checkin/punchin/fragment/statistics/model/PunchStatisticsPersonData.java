/*
 * Carries one person's simplified daily punch data: a flag for whether organization-wide punches
 * may be viewed, and a list of Day entries, each with a date string, a punch card id and a
 * nullable integer status. setDays stores the given list reference as is, and getDays returns that
 * same list. Changes made through either reference are therefore shared.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 个人打卡简化数据
 */
@StabilityInferred(parameters = 0)
public final class PunchStatisticsPersonData implements Serializable {

    public static final int $stable = 8;

    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean canViewOrgPunch;//是否可以查看组织机构的打卡
    @Nullable
    private List<Day> days;//每日打卡简化数据


    public final boolean getCanViewOrgPunch() {
        return this.canViewOrgPunch;
    }

    @Nullable
    public final List<Day> getDays() {
        return this.days;
    }

    public final void setCanViewOrgPunch(boolean canViewOrgPunch) {
        this.canViewOrgPunch = canViewOrgPunch;
    }

    public final void setDays(@Nullable List<Day> days) {
        this.days = days;
    }

    /**
     * The nested type is Serializable too, which writing the outer object's list of days needs;
     * the list's own class must also be serializable for that to succeed.
     */
    @StabilityInferred(parameters = 0)
    public static final class Day implements Serializable {

        public static final int $stable = 8;

        @Nullable
        private String currentPunchDate;//当日
        @Nullable
        private String punchCardId;
        @Nullable
        private Integer status;//状态

        @Nullable
        public final String getCurrentPunchDate() {
            return this.currentPunchDate;
        }

        @Nullable
        public final String getPunchCardId() {
            return this.punchCardId;
        }

        @Nullable
        public final Integer getStatus() {
            return this.status;
        }

        public final void setCurrentPunchDate(@Nullable String currentPunchDate) {
            this.currentPunchDate = currentPunchDate;
        }

        public final void setPunchCardId(@Nullable String punchCardId) {
            this.punchCardId = punchCardId;
        }

        public final void setStatus(@Nullable Integer status) {
            this.status = status;
        }
    }
}
